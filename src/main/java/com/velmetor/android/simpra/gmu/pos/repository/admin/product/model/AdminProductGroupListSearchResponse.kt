package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * The list under "value" holds one page, while totalCount and pageCount describe the whole result
 * set.
 */
data class AdminProductGroupListSearchResponse(
    @JsonName("pageNumber") var pageNumber: Int,
    @JsonName("pageSize") var pageSize: Int,
    @JsonName("totalCount") var totalCount: Int,
    @JsonName("pageCount") var pageCount: Int,
    @JsonName("value") var adminProductGroups: List<AdminProductGroup>
) : Serializable
