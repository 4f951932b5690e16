/*
 * Immutable result of sending an invoice, with generated equals, hashCode and copy.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAddress

/**
 * Only invoiceId and invoiceDate are non-null; all other fields may be null.
 */
data class GmuSendInvoiceResponse(
    val invoiceId: String,
    val invoiceNo: String?,
    val invoicePdfUrl: String?,
    val invoiceHtmlUrl: String?,
    val invoiceAddress: InvoiceAddress?,
    val invoiceDate: String,
    val invoiceSlipHtmlUrl: String?,
    val deviceZNumber: Int?,
    val gmuApiVersion: String?
)
