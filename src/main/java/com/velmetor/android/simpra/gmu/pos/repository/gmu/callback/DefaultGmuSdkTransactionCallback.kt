/*
 * Abstract adapter for GmuTransactionCallback: the start, payment-sent and loading hooks are
 * empty, while transactionFinished is forwarded to the interface default.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import androidx.annotation.Keep

import com.velmetor.android.simpra.gmu.callback.GmuTransactionCallback
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus

abstract class DefaultGmuSdkTransactionCallback : GmuTransactionCallback {

    override fun transactionStarted(transactionId: String, transactionType: String) {}

    /**
     * Kept through shrinking; forwards the id and status to the interface default.
     */
    @Keep
    override fun transactionFinished(transactionId: String, transactionStatus: TransactionStatus) {
        super.transactionFinished(transactionId, transactionStatus)
    }

    /**
     * This is a no-op like the other empty hooks here; only transactionFinished carries behavior,
     * which comes from the interface.
     */
    override fun transactionPaymentSent(transactionId: String){}

    override fun showLoading() {}

    override fun hideLoading() {}
}
