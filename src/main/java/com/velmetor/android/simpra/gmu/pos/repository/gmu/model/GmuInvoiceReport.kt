/*
 * Holds an invoice report's totals, breakdowns by financial app, document type and tax rate,
 * refunded app payments and optional store info.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

/**
 * The lists are declared non-null, while every scalar total and storeInfo may be null.
 */
data class GmuInvoiceReport(
    val paymentsByFinancialApp: List<PaymentsByFinancialApp>,
    val salesByDocType: List<SalesByDocType>,
    val salesByTaxRate: List<SalesByTaxRate>,
    val totalAmount: Double?,
    val totalPayAmount: Double?,
    val totalTaxAmount: Double?,
    val totalTaxExemptionAmount: Double?,
    val totalTransactionCount: Int?,
    val totalWithholdingTaxAmount: Double?,
    val refundedFinancialAppPayments: List<PaymentsByFinancialApp>,
    val storeInfo: GmuStoreInfo?
)
