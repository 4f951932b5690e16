/*
 * Receives refund results: the invoice's document type with its payments and document lines, and
 * the created expense slip id. Only paymentTransactionRefunded has an empty default, so overriding
 * it is optional.
 */
package com.velmetor.android.simpra.gmu.callback

import androidx.annotation.Keep
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

@Keep
interface GmuRefundCallback : BaseGmuCallback {
    @Keep
    fun invoiceInfoFetched(invoiceDocType: InvoiceDocType, payments: List<Payment>, documentLines: List<DocumentLine>)

    @Keep
    fun expenseSlipCreated(expenseSlipId: String)

    @Keep
    fun paymentTransactionRefunded(paymentTransactionId: String) {
        // Optional callback; does nothing by default.
    }
}
