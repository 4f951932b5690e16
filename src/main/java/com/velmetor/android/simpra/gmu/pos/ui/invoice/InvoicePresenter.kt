package com.velmetor.android.simpra.gmu.pos.ui.invoice

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType

class InvoicePresenter : BaseAbstractPresenter<InvoiceContract.View>(), InvoiceContract.Presenter {

    /**
     * Wraps the entered values into a single Invoice and hands it, with the check, to
     * sendAddInvoiceEvent; nothing is returned to the view.
     */
    override fun addInvoice(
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
    ) {
        // customerTaxNo is stored as recipientIdentifier. The street and city arguments are passed
        // crosswise to addressCity and addressStreet, so keep both sides in step if either is
        // renamed.
        sendAddInvoiceEvent(
            check,
            Invoice(
                docType = docType,
                aliasName = aliasName,
                ettn = ettn,
                addressStreet = addressCity,
                recipientIdentifier = customerTaxNo,
                recipientIdentifierType = recipientIdentifierType,
                recipientFullName = recipientFullName,
                recipientTaxName = recipientTaxName,
                email = email,
                invAmount = invAmount,
                addressCity = addressStreet,
                invoiceScenarioType = invoiceScenarioType
            )
        )
    }

}
