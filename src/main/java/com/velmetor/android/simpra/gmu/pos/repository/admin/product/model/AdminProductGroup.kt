package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * isSelected sits outside the constructor, so it is left out of equals, hashCode, copy and
 * toString.
 */
data class AdminProductGroup constructor(
    @JsonName("id") val id: String,
    @JsonName("name") var name: String,
    @JsonName("status") var status: Status,
    @JsonName("sort") val sort: Int?
) : Serializable {
    var isSelected: Boolean = false
    enum class Status {
        /**
         * The JsonName values map these constants to the exact wire strings "Assigned" and
         * "Unassigned".
         */
        @JsonName("Assigned")
        Assigned,
        @JsonName("Unassigned")
        Unassigned
    }
}
