/*
 * Wraps the JSON list of payment buttons together with the isFastPayment flag.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

data class PaymentButtonsResponse(
    @SerializedName("paymentButtons")
    val paymentButtons: List<PaymentButtonResponse>,
    @SerializedName("isFastPayment")
    val isFastPayment: Boolean
)
