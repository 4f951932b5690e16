package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import androidx.annotation.Keep

import com.velmetor.android.simpra.gmu.callback.GmuCancelInvoiceCallback
import com.velmetor.android.simpra.gmu.repository.refund.model.InvoiceInfoResponse
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

/**
 * Empty defaults let callers implement just the cancellation steps they need.
 */
abstract class DefaultGmuSdkCancelInvoiceCallback : GmuCancelInvoiceCallback {

    override fun invoiceInfoFetched(
        invoiceInfoResponse: InvoiceInfoResponse,
        payments: List<Payment>
    ) {
    }

    /**
     * Keep preserves this override through shrinking; it only delegates to the interface default
     * implementation.
     */
    @Keep
    override fun paymentTransactionCanceled(transactionId: String) {
        super.paymentTransactionCanceled(transactionId)
    }

    override fun invoiceCanceled(invoiceNo: String) {}

    override fun showLoading() {}

    override fun hideLoading() {}
}
