/*
 * Holds sales count, amount, tax and payable totals for one tax rate.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

data class SalesByTaxRate(
    val amount: Double,
    val count: Int,
    val taxAmount: Double,
    val taxRate: Double?,
    val totalPayAmount: Double
)
