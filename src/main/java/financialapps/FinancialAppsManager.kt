package financialapps

import com.velmetor.android.simpra.gmu.callback.GmuFinancialAppsCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient

/** The financial apps (payment kinds) the GMU server knows. */
class FinancialAppsManager {
    var gmuFinancialAppsCallback: GmuFinancialAppsCallback? = null

    /**
     * The server's list is passed on unchanged; errors go to showError.
     */
    fun getFinancialApps() = GmuApiClient.request(gmuFinancialAppsCallback, { financialApps() }) { this?.financialAppsFetched(it) }
}
