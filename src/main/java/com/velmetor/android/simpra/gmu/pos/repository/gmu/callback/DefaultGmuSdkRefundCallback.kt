/*
 * Abstract adapter for GmuRefundCallback: the invoice info, expense slip and loading hooks are
 * empty, while paymentTransactionRefunded defers to the interface default.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import androidx.annotation.Keep

import com.velmetor.android.simpra.gmu.callback.GmuRefundCallback
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

abstract class DefaultGmuSdkRefundCallback : GmuRefundCallback {

    override fun invoiceInfoFetched(
        invoiceDocType: InvoiceDocType,
        payments: List<Payment>,
        documentLines: List<DocumentLine>
    ) {
    }

    @Keep
    override fun paymentTransactionRefunded(paymentTransactionId: String) {
        super.paymentTransactionRefunded(paymentTransactionId)
    }

    override fun expenseSlipCreated(expenseSlipId: String) {}

    override fun showLoading() {}

    override fun hideLoading() {}
}
