/*
 * Requests one page of sent invoices through GmuApiClient and passes the page counts and items to
 * the callback held in the field. Filters left null stay null in the request.
 */
package invoicelist

import com.velmetor.android.simpra.gmu.callback.GmuInvoiceListCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient.formatDateTime
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import java.util.Date

/** One page of sent invoices, filtered by customer, document types, period and number. */
class InvoiceListManager {
    var gmuInvoiceListCallback: GmuInvoiceListCallback? = null

    fun getInvoices(
        pageNo: Int, pageSize: Int, customerName: String?, invoiceDocTypeList: List<InvoiceDocType>?,
        startDate: Date?, endDate: Date?, invoiceNumber: String?
    ) {
        // Document types go out as one comma-joined string of their type values, e.g. types with
        // values 1 and 3 give "1,3"; a null list stays null.
        val docTypes = invoiceDocTypeList?.joinToString(",") { it.type.toString() }
        GmuApiClient.request(gmuInvoiceListCallback, {
            invoices(pageNo, pageSize, customerName, docTypes, startDate?.let(::formatDateTime), endDate?.let(::formatDateTime), invoiceNumber)
        }) { this?.invoicesFetched(it.total, it.totalPages, it.totalSize, it.perPageAmount, it.items) }
    }
}
