/*
 * Holds one admin tax as Gson reads it from JSON, with its status either Enabled or Disabled.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdminTax(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("rate")
    var rate: Double,
    @SerializedName("status")
    var status: Status
) : Serializable {

    /**
     * Body property that starts false, has no JSON name, and is left out of equals and copy.
     */
    var isSelected = false

    enum class Status {
        Enabled,
        Disabled
    }
}
