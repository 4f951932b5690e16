/*
 * Asks the server for the app's version history and passes the result to
 * fetchedAppVersionHistories on gmuAppVersionCallback; while that callback is null, the result
 * reaches no one.
 */
package appversion

import com.velmetor.android.simpra.gmu.callback.GmuAppVersionCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient

/** The GMU app's version history. */
class AppVersionManager {
    var gmuAppVersionCallback: GmuAppVersionCallback? = null

    fun getAppVersionHistories() =
        GmuApiClient.request(gmuAppVersionCallback, { appVersions() }) { this?.fetchedAppVersionHistories(it) }
}
