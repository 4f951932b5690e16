/*
 * Drives a check's GMU transaction through GmuApiClient: starting it, sending payments to it and
 * finalizing it. A successful start records the transaction id under the check id in a concurrent
 * map. Payments look the id up there before falling back to the caller's id, and a successful
 * finalize drops the entry. Results go to the callback held in the field, so for the map to supply
 * the id, startTransaction has to succeed before sendPayment.
 */
package transaction

import com.velmetor.android.simpra.gmu.callback.GmuTransactionCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.base.StartTransactionRequest
import com.velmetor.android.simpra.gmu.repository.invoice.model.Receipt
import com.velmetor.android.simpra.gmu.repository.transaction.bulk.model.FinalizeBulkTransactionRequest
import com.velmetor.android.simpra.gmu.repository.transaction.model.PaymentTransaction
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import java.util.concurrent.ConcurrentHashMap

/** A check's GMU transaction: start, payments, finalize. Keeps the started transaction per check. */
class TransactionManager {
    var gmuTransactionCallback: GmuTransactionCallback? = null
    /**
     * Read when each start request is built, so set it before calling startTransaction.
     */
    var isTokenized: Boolean = false
    private val transactionsByCheck = ConcurrentHashMap<String, String>()

    fun startTransaction(checkId: String) =
        GmuApiClient.request(gmuTransactionCallback, { startTransaction(StartTransactionRequest(checkId, isTokenized)) }) {
            // Stored before the callback is reached, so the id is kept even when no callback is
            // set.
            transactionsByCheck[checkId] = it.transactionId
            this?.transactionStarted(it.transactionId, it.transactionType.orEmpty())
        }

    /** rrn is sent as the cancel reason (the POS passes its cancel reason here). */
    fun finalizeTransaction(transactionId: String, checkId: String, transactionStatus: TransactionStatus, rrn: String?) {
        val request = FinalizeBulkTransactionRequest(rrn.orEmpty(), transactionStatus.status)
        GmuApiClient.request(gmuTransactionCallback, { finalize(transactionId, request) }) {
            // The two-argument remove drops the entry only while it still maps to this transaction
            // id, so a newer transaction started on the same check stays.
            transactionsByCheck.remove(checkId, transactionId)
            this?.transactionFinished(transactionId, transactionStatus)
        }
    }

    fun sendPayment(
        amount: Double, currency: String?, checkId: String, isManuelEntry: Boolean, transactionId: String?,
        paymentSystemBrand: String, installmentCount: Int, applicationLabel: String?, transactionStatus: TransactionStatus,
        paymentId: String, customerId: String?, rrn: String?, logging: Boolean?, paymentKind: String,
        details: Map<String, String>?, receipt: Receipt?
    ) {
        val payment = PaymentTransaction(
            paymentId, checkId, amount, currency, isManuelEntry, transactionId, paymentSystemBrand, installmentCount,
            applicationLabel, transactionStatus.status, customerId, rrn, logging, paymentKind, details, receipt
        )
        // The stored id wins over the caller's; with neither, an empty id is sent.
        val openTransaction = transactionsByCheck[checkId] ?: transactionId.orEmpty()
        GmuApiClient.request(gmuTransactionCallback, { sendPayment(openTransaction, payment) }) {
            this?.transactionPaymentSent(it.transactionId)
        }
    }
}
