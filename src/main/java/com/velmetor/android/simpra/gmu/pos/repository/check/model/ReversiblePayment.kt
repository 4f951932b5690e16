package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire names differ from fields: "orderId" fills checkId and "appId" fills paymentTypeId.
 */
data class ReversiblePayment(
    @c_2("id")
    var id: String,
    @c_2("amount")
    var amount: Double,
    @c_2("orderId")
    var checkId: String,
    @c_2("orderNumber")
    var orderNumber: String,
    @c_2("userId")
    var userId: String,
    @c_2("paymentKind")
    var paymentKind: PaymentKind,
    @c_2("appId")
    var paymentTypeId: Int,
    @c_2("paymentKey")
    var paymentKey: String,
)
