/*
 * Holds the outcome of one payment on a check as a Serializable value, so it can be passed around
 * whole. It also exposes two derived flags, one for whether the payment carries money and one for
 * whether it was paid.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.model

import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.Receipt
import java.io.Serializable

data class PaymentResult(
    val checkId: String,
    val paymentId: String,
    val paymentStatus: PaymentStatus,
    val amount: Double,
    val transactionId: String,
    val paymentTypeId: Int,
    val paymentKind: PaymentKind,
    val transactionNumber: String?,
    val description: String?,
    val creditCardPaymentType: String?,
    val creditCardNumberMasked: String?,
    val isNonFinancial: Boolean,
    val extraInfo: Map<String, String>? = null,
    val receipt: Receipt? = null,
) : Serializable {

    /**
     * Exact comparison with zero: an amount of 0.0 gives true, 0.01 gives false unless
     * isNonFinancial is set.
     */
    val hasNoFinancialValue: Boolean
        get() = amount == .0 || isNonFinancial

    /**
     * Delegates entirely to PaymentStatus.isPaidSuccessfully, so the amount plays no part in it.
     */
    val isPaid: Boolean
        get() = paymentStatus.isPaidSuccessfully()
}
