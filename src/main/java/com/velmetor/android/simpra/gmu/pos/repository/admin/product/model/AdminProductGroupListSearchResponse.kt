/*
 * Holds one page of admin product groups as Gson reads it: paging counters plus the group list,
 * which arrives under the JSON key "value".
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdminProductGroupListSearchResponse(
    @SerializedName("pageNumber") var pageNumber: Int,
    @SerializedName("pageSize") var pageSize: Int,
    @SerializedName("totalCount") var totalCount: Int,
    @SerializedName("pageCount") var pageCount: Int,
    @SerializedName("value") var adminProductGroups: List<AdminProductGroup>
) : Serializable
