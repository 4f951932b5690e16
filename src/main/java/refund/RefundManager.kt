package refund

import com.velmetor.android.simpra.gmu.callback.GmuRefundCallback
import com.velmetor.android.simpra.gmu.repository.base.ExpenseSlipRequest
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType

/** Refund of a check: its invoice info, payment refunds and the expense slip. */
class RefundManager {
    /**
     * Read when each request is made, so changing it later doesn't reach a request already sent;
     * with null, answers go unreported.
     */
    var gmuRefundCallback: GmuRefundCallback? = null

    /**
     * The answer block takes the callback as a nullable receiver, so with no callback nothing is
     * reported.
     */
    fun getInvoiceInfoForRefund(checkId: String) = GmuApiClient.request(gmuRefundCallback, { invoiceInfo(checkId) }) {
        this?.invoiceInfoFetched(it.invoiceDocType, it.payments, it.documentLines)
    }

    /** For a partial refund description names the refunded payment (the POS passes its id here). */
    fun createExpenseSlip(
        checkId: String, expenseSlipId: String, refundType: RefundType, amount: Double?, lineIds: List<String>?,
        description: String?
    ) {
        // The slip id the server returns reaches the callback, not expenseSlipId.
        val request = ExpenseSlipRequest(checkId, expenseSlipId, refundType, amount, lineIds, description)
        GmuApiClient.request(gmuRefundCallback, { createExpenseSlip(request) }) { this?.expenseSlipCreated(it.id) }
    }

    /**
     * Refunds one payment by its id; the callback gets the id the server answers with.
     */
    fun refundPaymentTransaction(paymentTransactionId: String) =
        GmuApiClient.request(gmuRefundCallback, { refundPayment(paymentTransactionId) }) { this?.paymentTransactionRefunded(it.id) }
}
