/*
 * Passes the page number, size and name filter straight to the server and hands back its total,
 * page count, size, per-page amount and items through citiesFetched.
 */
package city

import com.velmetor.android.simpra.gmu.callback.GmuCityCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient

/** One page of cities, optionally filtered by name. */
class CityManager {
    var gmuCityCallback: GmuCityCallback? = null

    fun getCities(pageNo: Int, pageSize: Int, cityName: String?) =
        GmuApiClient.request(gmuCityCallback, { cities(pageNo, pageSize, cityName) }) {
            this?.citiesFetched(it.total, it.totalPages, it.totalSize, it.perPageAmount, it.items)
        }
}
