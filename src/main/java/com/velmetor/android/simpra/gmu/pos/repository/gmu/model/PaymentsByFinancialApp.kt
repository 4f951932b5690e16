/*
 * Holds the payment total and count for one financial app, whose name may be null.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

data class PaymentsByFinancialApp(
    val amount: Double,
    val count: Int,
    val financialAppName: String?
)
