/*
 * Pairs optional issued-invoice details with their tax ID and invoice type.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

data class InvoiceInfoHolder(
    val invoiceInfo: InvoiceInfo?,
    val invoiceTcknVkn: String,
    val invoiceType: InvoiceType
)
