/*
 * Describes one invoice line: its amount, quantity and tax rate beside an original amount, mapped
 * to JSON keys for Gson and Serializable for passing between components.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DocumentLine(
    @SerializedName("name")
    val name: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("quantity")
    val quantity: Double,
    @SerializedName("taxRate")
    val taxRate: Double,
    @SerializedName("originalAmount")
    val originalAmount: Double
): Serializable
