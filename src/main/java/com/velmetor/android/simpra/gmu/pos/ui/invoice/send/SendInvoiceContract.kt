/*
 * Declares the contract between the invoice-sending screen and its presenter. The presenter takes
 * either a tax number, to look up the invoice user's aliases, or check and invoice data, to send
 * an invoice. It answers through the view's two callbacks.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.send

import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAddress
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias

interface SendInvoiceContract {
    interface View : BaseView {
        fun invoiceSent(
            invoiceId: String,
            invoiceNo: String?,
            invoicePdfUrl: String?,
            invoiceHtmlUrl: String?,
            invoiceAddress: InvoiceAddress?,
            invoiceDate: String,
            deviceZNumber: Int?,
            gmuApiVersion: String?,
        )

        fun selectAliasForInvoiceUser(taxNo: String, customerName: String, aliases: List<InvoiceAlias>)

        override fun gmuPropertiesUpdated(gmuProperties: GmuProperties) {
            super.gmuPropertiesUpdated(gmuProperties)
        }
    }

    interface Presenter : BasePresenter<View> {
        fun controlInvoiceUser(taxNo: String)
        /**
         * A null invoice is accepted; the presenter then fills the customer fields with defaults.
         * checkId picks the check that is fetched before anything is sent.
         */
        fun sendInvoice(ettn: String, transactionId: String, invoice: Invoice?, checkId: String)
    }
}
