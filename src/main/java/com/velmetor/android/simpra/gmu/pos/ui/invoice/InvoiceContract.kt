/*
 * Declares the contract between the invoice screen and its presenter. The view adds nothing to
 * BaseView. The presenter accepts a check together with the document and customer details through
 * addInvoice.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType

interface InvoiceContract {

    interface View : BaseView

    interface Presenter : BasePresenter<View> {

        /**
         * Only aliasName and taxNo among the text fields are non-null; every other customer field
         * may be null and is passed on as given.
         */
        fun addInvoice(
            check: Check,
            invoiceDocType: InvoiceDocType,
            aliasName: String,
            customerTitle: String?,
            email: String?,
            phone: String?,
            taxOffice: String?,
            taxNo: String,
            country: String?,
            city: String?,
            citySubdivision: String?,
            note: String?,
            invoiceScenarioType: InvoiceScenarioType
        )
    }
}
