/*
 * Abstract adapter for GmuInvoiceCallback whose methods all do nothing, so a subclass overrides
 * only the alias, sending or loading steps it needs.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import com.velmetor.android.simpra.gmu.callback.GmuInvoiceCallback
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAddress
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias

abstract class DefaultGmuSdkInvoiceCallback : GmuInvoiceCallback {

    override fun selectAliasForInvoiceUser(
        taxNo: String,
        customerName: String,
        aliases: List<InvoiceAlias>
    ) {
    }

    override fun aliasSelectedForInvoiceUser(
        taxNo: String,
        customerName: String,
        alias: InvoiceAlias
    ) {
    }

    /**
     * Only ettn, invoiceId and invoiceDate are non-null here; the document number, URLs, tax
     * number, address, Z number and server version may arrive as null and need checks in an
     * override.
     */
    override fun invoiceSent(
        ettn: String,
        invoiceId: String,
        documentNo: String?,
        pdfUrl: String?,
        htmlUrl: String?,
        customerTaxNo: String?,
        address: InvoiceAddress?,
        invoiceDate: String,
        slipHtmlUrl: String?,
        deviceZNumber: Int?,
        serverAppVersion: String?
    ) {
    }

    override fun showLoading() {}

    override fun hideLoading() {}
}
