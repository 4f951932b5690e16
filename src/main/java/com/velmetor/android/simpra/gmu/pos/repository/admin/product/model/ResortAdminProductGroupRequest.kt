/*
 * Request pairing a product group id with a non-null integer sort position.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName

data class ResortAdminProductGroupRequest constructor(
    @SerializedName("productGroupId") val productGroupId: String,
    @SerializedName("sort") val sort: Int
)
