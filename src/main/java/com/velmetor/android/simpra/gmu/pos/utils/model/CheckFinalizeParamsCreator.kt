/*
 * Copies a check id and the details of a sent invoice into the parameters used to finalize that
 * check.
 */
package com.velmetor.android.simpra.gmu.pos.utils.model

import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.CheckFinalize
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment

/**
 * Object to Create [CheckFinalize.Params] Object.
 * */
internal object CheckFinalizeParamsCreator {

    /**
     * @param checkId String
     * @param sentInvoiceInformation SentInvoiceInformation
     * @return [CheckFinalize.Params]
     * */
    fun create(
        checkId: String,
        sentInvoiceInformation: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation
    ): CheckFinalize.Params {
        // Each invoice field passes through unchanged: the date stays the raw text from the send
        // callback and is not parsed here, and invoiceHtmlUrl and invoicePdfUrl are only renamed
        // to htmlUrl and pdfUrl.
        return CheckFinalize.Params(
            checkId = checkId,
            invoiceNo = sentInvoiceInformation.invoiceNo,
            ettn = sentInvoiceInformation.ettn,
            invoiceDate = sentInvoiceInformation.invoiceDate,
            htmlUrl = sentInvoiceInformation.invoiceHtmlUrl,
            pdfUrl = sentInvoiceInformation.invoicePdfUrl
        )
    }
}
