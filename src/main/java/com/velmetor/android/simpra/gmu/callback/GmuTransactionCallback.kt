/*
 * Reports transaction progress by id. Implementers must handle the start, with its type, and the
 * payment being sent; transactionFinished, which carries a TransactionStatus, is optional.
 */
package com.velmetor.android.simpra.gmu.callback

import androidx.annotation.Keep
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus

@Keep
interface GmuTransactionCallback : BaseGmuCallback {
    @Keep
    fun transactionStarted(transactionId: String, transactionType: String)

    @Keep
    fun transactionPaymentSent(transactionId: String)

    @Keep
    fun transactionFinished(transactionId: String, transactionStatus: TransactionStatus) {
        // Optional callback; does nothing by default.
    }
}
