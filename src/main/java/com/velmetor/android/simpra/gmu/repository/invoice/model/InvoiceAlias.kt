/*
 * Pairs an invoice name with a type string, which Gson reads from the JSON keys of the same names.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class InvoiceAlias(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String
) : Serializable
