/*
 * Requests one page of tax offices through GmuApiClient, with name and city code as optional
 * filters, and passes the page counts and items to the callback held in the field.
 */
package taxoffice

import com.velmetor.android.simpra.gmu.callback.GmuTaxOfficeCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient

/** One page of tax offices, optionally filtered by name and city. */
class TaxOfficeManager {
    var gmuTaxOfficeCallback: GmuTaxOfficeCallback? = null

    fun getTaxOffices(pageNo: Int, pageSize: Int, taxOfficeName: String?, cityCode: String?) =
        GmuApiClient.request(gmuTaxOfficeCallback, { taxOffices(pageNo, pageSize, taxOfficeName, cityCode) }) {
            this?.taxOfficesFetched(it.total, it.totalPages, it.totalSize, it.perPageAmount, it.items)
        }
}
