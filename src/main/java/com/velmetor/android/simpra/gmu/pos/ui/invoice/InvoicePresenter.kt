/*
 * Packs the separate invoice form arguments into one Invoice value and hands it, together with the
 * check it belongs to, to sendAddInvoiceEvent inherited from BaseAbstractPresenter. The presenter
 * keeps no state of its own and does no validation, so null fields reach the Invoice unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType

class InvoicePresenter : BaseAbstractPresenter<InvoiceContract.View>(), InvoiceContract.Presenter {

    override fun addInvoice(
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
    ) {
        // Argument names differ from Invoice property names: customerTitle becomes customerName,
        // email becomes customerMail, phone becomes customerPhone, taxOffice becomes
        // customerTaxOffice and note becomes additionalNote. A renamed form field has to be
        // remapped here.
        sendAddInvoiceEvent(
            check,
            Invoice(
                docType = invoiceDocType,
                aliasName = aliasName,
                customerName = customerTitle,
                customerTaxOffice = taxOffice,
                customerTaxNo = taxNo,
                customerMail = email,
                customerPhone = phone,
                customerCountry = country,
                customerCity = city,
                customerCitySubdivision = citySubdivision,
                additionalNote = note,
                invoiceScenarioType = invoiceScenarioType
            )
        )
    }

}
