/*
 * Abstract adapter for GmuCancelInvoiceCallback: most methods are empty no-ops, while
 * paymentTransactionCanceled defers to the interface's own default implementation.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import androidx.annotation.Keep

import com.velmetor.android.simpra.gmu.callback.GmuCancelInvoiceCallback
import com.velmetor.android.simpra.gmu.repository.refund.model.InvoiceInfoResponse
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

abstract class DefaultGmuSdkCancelInvoiceCallback : GmuCancelInvoiceCallback {

    override fun invoiceInfoFetched(
        invoiceInfoResponse: InvoiceInfoResponse,
        payments: List<Payment>
    ) {
    }

    @Keep
    override fun paymentTransactionCanceled(paymentTransactionId: String) {
        super.paymentTransactionCanceled(paymentTransactionId)
    }

    override fun invoiceCanceled(invoiceId: String) {}

    override fun showLoading() {}

    override fun hideLoading() {}
}
