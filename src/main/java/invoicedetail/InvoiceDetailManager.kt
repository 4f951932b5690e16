/*
 * Fetches one sent invoice by its ettn through GmuApiClient and hands the result to the callback
 * held in the field.
 */
package invoicedetail

import com.velmetor.android.simpra.gmu.callback.GmuInvoiceDetailCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient

/** One sent invoice in full. */
class InvoiceDetailManager {
    var gmuInvoiceDetailCallback: GmuInvoiceDetailCallback? = null

    fun getInvoiceDetail(ettn: String) =
        GmuApiClient.request(gmuInvoiceDetailCallback, { invoiceDetail(ettn) }) { this?.invoiceDetailFetched(it) }
}
