/*
 * Delivers a list of integrator statuses through one method whose empty default body makes
 * overriding it optional.
 */
package com.velmetor.android.simpra.gmu.callback

import androidx.annotation.Keep
import com.velmetor.android.simpra.gmu.repository.integrator.status.model.IntegratorStatus

@Keep
interface GmuIntegratorStatusCallback : BaseGmuCallback {
    @Keep
    fun integratorStatusControlled(statusList: List<IntegratorStatus>) {
        // Optional callback; does nothing by default.
    }
}
