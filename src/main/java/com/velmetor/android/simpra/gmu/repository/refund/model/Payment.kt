/*
 * Models one payment of an invoice as Gson reads it from JSON, with the paid amount and the part
 * of it already refunded.
 */
package com.velmetor.android.simpra.gmu.repository.refund.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The card fields, the refund flags and extInfo are nullable, so callers must handle them being
 * absent. The JSON key extInfo is exposed as extraInfo.
 */
@Keep
data class Payment(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("refundedAmount")
    val refundedAmount: Double,
    @SerializedName("id")
    val id: String,
    @SerializedName("provisionCode")
    val provisionCode: String?, //Provizyon Kodu
    @SerializedName("creditCardPaymentType")
    val creditCardPaymentType: String?,
    @SerializedName("creditCardNumberMasked")
    val creditCardNumberMasked: String?, //Maskeli Kart Numarası
    @SerializedName("isRefunded")
    val isRefunded: Boolean?,
    @SerializedName("isRefundable")
    val isRefundable: Boolean?,
    @SerializedName("paymentKind")
    val paymentKind: PaymentKind,
    @SerializedName("extInfo")
    val extraInfo: Map<String, String>?,
) : Serializable
