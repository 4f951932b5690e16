/*
 * Hook the host implements to start a card or other payment for a check.
 */
package com.velmetor.android.simpra.gmu.pos.callback

import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind

interface SimpraGmuPosCallback {
    fun onStartPos(
        checkId: String,
        orderNumber: String,
        operatorId: String,
        amount: Double,
        paymentTypeInfo: PaymentTypeInfo
    )

    /**
     * isNonFinancial defaults to false.
     */
    data class PaymentTypeInfo(
        val paymentKind: PaymentKind,
        val paymentTypeId: Int,
        val isNonFinancial: Boolean = false
    )
}
