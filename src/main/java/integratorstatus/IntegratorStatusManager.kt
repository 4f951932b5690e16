/*
 * Asks the GMU server for the integrator statuses and passes the list unchanged to the callback
 * that is set.
 */
package integratorstatus

import com.velmetor.android.simpra.gmu.callback.GmuIntegratorStatusCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient

/** Health of the e-invoice integrators per document type. */
class IntegratorStatusManager {
    /**
     * A null callback means the call still runs, but nobody hears the result.
     */
    var gmuIntegratorStatusCallback: GmuIntegratorStatusCallback? = null

    fun controlIntegratorStatus() =
        GmuApiClient.request(gmuIntegratorStatusCallback, { integratorStatus() }) { this?.integratorStatusControlled(it) }
}
