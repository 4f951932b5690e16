/*
 * Pairs a payment name with its amount, mapped to JSON keys for Gson.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DocumentPayment(
    @SerializedName("name")
    val name: String,
    @SerializedName("amount")
    val amount: Double
): Serializable
