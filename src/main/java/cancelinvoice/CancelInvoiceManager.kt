/*
 * Wraps three separate server calls: fetching a check's invoice info, cancelling one payment
 * transaction, and cancelling an invoice with an optional description and its document type. Each
 * result goes to gmuCancelInvoiceCallback, and the two cancel calls pass on only the id the server
 * returns.
 */
package cancelinvoice

import com.velmetor.android.simpra.gmu.callback.GmuCancelInvoiceCallback
import com.velmetor.android.simpra.gmu.repository.base.CancelInvoiceRequest
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType

/** Cancel of a check's invoice and payments. */
class CancelInvoiceManager {
    var gmuCancelInvoiceCallback: GmuCancelInvoiceCallback? = null

    /**
     * The info and its payments list are handed over as two separate arguments.
     */
    fun getInvoiceInfoForCancel(checkId: String) =
        GmuApiClient.request(gmuCancelInvoiceCallback, { invoiceInfo(checkId) }) { this?.invoiceInfoFetched(it, it.payments) }

    fun cancelPaymentTransaction(paymentTransactionId: String) =
        GmuApiClient.request(gmuCancelInvoiceCallback, { cancelPayment(paymentTransactionId) }) { this?.paymentTransactionCanceled(it.id) }

    fun cancelInvoice(invoiceId: String, description: String?, invoiceDocType: InvoiceDocType) =
        GmuApiClient.request(gmuCancelInvoiceCallback, { cancelInvoice(invoiceId, CancelInvoiceRequest(description, invoiceDocType)) }) {
            this?.invoiceCanceled(it.id)
        }
}
