/*
 * Request body that Gson writes to JSON when a tax is created, holding only its name and rate.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateAdminTaxRequest(
    @SerializedName("name")
    var name: String,
    @SerializedName("rate")
    var rate: Double
) : Serializable
