package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected sits outside the constructor, so it is left out of equals, hashCode, copy and
 * toString.
 */
data class AdminProductGroup constructor(
    @SerializedName("id") val id: String,
    @SerializedName("name") var name: String,
    @SerializedName("status") var status: Status,
    @SerializedName("sort") val sort: Int?
) : Serializable {
    var isSelected: Boolean = false
    enum class Status {
        /**
         * The SerializedName values map these constants to the exact wire strings "Assigned" and
         * "Unassigned".
         */
        @SerializedName("Assigned")
        Assigned,
        @SerializedName("Unassigned")
        Unassigned
    }
}
