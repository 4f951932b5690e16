/*
 * Defines the contract for starting a refund: the implementer receives an order id, one refundable
 * payment with its kind and optional card details, the amount still available to refund, and
 * optional ticket ids.
 */
package com.velmetor.android.simpra.gmu.pos.callback

import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind

interface SimpraGmuPosRefundCallback {

    data class RefundablePayment(
        val paymentId: String,
        val amount: Double,
        val paymentKind: PaymentKind,
        val provisionCode: String?,
        val creditCardPaymentType: String?,
        val creditCardNumberMasked: String?,
        val orderId: String? = null,
        val paymentSessionToken: String? = null
    )

    fun onStartRefund(
        orderId: String,
        payment: RefundablePayment,
        availableAmount: Double,
        ticketIds: List<String>? = null
    )
}
