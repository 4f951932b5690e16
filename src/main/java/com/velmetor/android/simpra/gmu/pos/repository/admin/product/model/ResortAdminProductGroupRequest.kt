package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Each request pairs one group id with its new sort position.
 */
data class ResortAdminProductGroupRequest constructor(
    @JsonName("productGroupId") val productGroupId: String,
    @JsonName("sort") val sort: Int
)
