/*
 * Converts sent-invoice data into an InvoiceInfo whose date is a parsed Date. It also wraps an
 * InvoiceInfo with the customer tax number and a document type into an InvoiceInfoHolder. The
 * second create produces the info that the first create takes. The holder, or null, is what
 * ClosedCheckCreator attaches to the closed check.
 */
package com.velmetor.android.simpra.gmu.pos.utils.model

import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceType
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Object to create InvoiceInfo Object.
 * */
internal object InvoiceInfoCreator {

    /**
     * @param customerTaxNo String
     * @param info [InvoiceInfo]?
     * @param type [InvoiceDocType]?
     * @return [InvoiceInfoHolder]?
     * */
    fun create(
        customerTaxNo: String,
        info: InvoiceInfo? = null,
        type: InvoiceDocType? = null
    ): InvoiceInfoHolder? {
        // Both the info and the type are needed, and each defaults to null, so a call that passes
        // only the tax number always yields null.
        return if (info == null || type == null) {
            // A null holder means no invoice is attached to the closed check.
            null
        } else {
            // The stored invoice type is derived from the document type through
            // InvoiceType.fromDocType.
            InvoiceInfoHolder(
                invoiceInfo = info,
                invoiceTcknVkn = customerTaxNo,
                invoiceType = InvoiceType.fromDocType(type)
            )
        }
    }

    /**
     * @param information SentInvoiceInformation
     * @return [InvoiceInfo]
     * */
    fun create(information: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation): InvoiceInfo {
        // The date text must start with year-month-day, a literal T, then hours, minutes and
        // seconds. If it does not, parse throws ParseException. Text left after the seconds is
        // ignored. A new formatter is made on each call, using the default locale and the device's
        // default time zone.
        return InvoiceInfo(
            invoiceNo = information.invoiceNo,
            ettn = information.ettn,
            invoiceDate = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            ).parse(information.invoiceDate)!!,
            htmlUrl = information.invoiceHtmlUrl,
            pdfUrl = information.invoicePdfUrl
        )
    }
}
