package com.velmetor.android.simpra.gmu.pos.ui.invoice

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType

/**
 * Contract between the invoice entry screen and its presenter; the view adds nothing beyond
 * BaseView.
 */
interface InvoiceContract {

    interface View : BaseView

    interface Presenter : BasePresenter<View> {

        /**
         * Builds one invoice for the given check. customerTaxNo is required and non-null, while
         * most address and recipient fields may be null.
         */
        fun addInvoice(
            check: Check,
            docType: InvoiceDocType,
            aliasName: String,
            ettn: String?,
            invAmount: String?,
            addressStreet: String?,
            addressCity: String?,
            customerTaxNo: String,
            recipientIdentifierType: String?,
            recipientFullName: String?,
            recipientTaxName: String?,
            email: String?,
            invoiceScenarioType: InvoiceScenarioType
        )
    }
}
