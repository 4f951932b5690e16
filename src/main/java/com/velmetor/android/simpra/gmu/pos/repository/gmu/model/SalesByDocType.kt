/*
 * Holds sales totals for one document type: count, amount, tax and payable totals, plus nullable
 * breakdown amounts.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

data class SalesByDocType(
    val amount: Double,
    val count: Int,
    val docType: String?,
    val otV1: Double?,
    val otV2: Double?,
    val otV3: Double?,
    val otV3A: Double?,
    val otV3B: Double?,
    val otV3C: Double?,
    val otV4: Double?,
    val taxAmount: Double,
    val taxExemptionAmount: Double?,
    val totalPayAmount: Double,
    val withholdingTaxAmount: Double?
)
