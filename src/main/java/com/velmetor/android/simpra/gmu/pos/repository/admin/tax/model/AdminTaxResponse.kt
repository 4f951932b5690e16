/*
 * Wraps the tax list that Gson reads from the JSON field named value.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdminTaxResponse(
    @SerializedName("value")
    var taxes: List<AdminTax>
) : Serializable
