package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * The group list arrives under the "value" key, with no paging fields.
 */
data class AdminProductGroupResponse(
    @JsonName("value") var adminProductGroups: List<AdminProductGroup>
) : Serializable
