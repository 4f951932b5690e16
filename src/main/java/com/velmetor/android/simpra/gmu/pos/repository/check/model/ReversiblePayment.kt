/*
 * Gson model of a payment that can be reversed, holding its amount, owning check and order, user,
 * kind and payment key.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key orderId fills checkId, and appId fills paymentTypeId.
 */
data class ReversiblePayment(
    @SerializedName("id")
    var id: String,
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("orderId")
    var checkId: String,
    @SerializedName("orderNumber")
    var orderNumber: String,
    @SerializedName("userId")
    var userId: String,
    @SerializedName("paymentKind")
    var paymentKind: PaymentKind,
    @SerializedName("appId")
    var paymentTypeId: Int,
    @SerializedName("paymentKey")
    var paymentKey: String,
)
