/*
 * Carries the payment id returned for a refund, read from JSON key paymentId.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GmuRefundPaymentTransactionResponse(
    @SerializedName("paymentId")
    val paymentId: String
) : Serializable
