/*
 * Receives the outcome of an invoice cancellation. Implementers must supply invoiceInfoFetched and
 * invoiceCanceled, while paymentTransactionCanceled has an empty default body and may be left out.
 */
package com.velmetor.android.simpra.gmu.callback

import androidx.annotation.Keep
import com.velmetor.android.simpra.gmu.repository.refund.model.InvoiceInfoResponse
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

@Keep
interface GmuCancelInvoiceCallback : BaseGmuCallback {
    @Keep
    fun invoiceInfoFetched(invoiceInfo: InvoiceInfoResponse, payments: List<Payment>)

    @Keep
    fun invoiceCanceled(invoiceId: String)

    @Keep
    fun paymentTransactionCanceled(paymentTransactionId: String) {
        // Optional callback; does nothing by default.
    }
}
