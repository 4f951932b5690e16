/*
 * Asks the GMU server for the sales report between two dates, both formatted by
 * GmuApiClient.formatDateTime, and passes the report to the callback held in the field.
 */
package salereport

import com.velmetor.android.simpra.gmu.callback.GmuSaleReportCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient.formatDateTime
import java.util.Date

/** Sales of a period, summed by the GMU server. */
class SaleReportManager {
    var gmuSaleReportCallback: GmuSaleReportCallback? = null

    fun getSaleReport(startDate: Date, endDate: Date) =
        GmuApiClient.request(gmuSaleReportCallback, { saleReport(formatDateTime(startDate), formatDateTime(endDate)) }) {
            this?.saleReportFetched(it.saleReport)
        }
}
