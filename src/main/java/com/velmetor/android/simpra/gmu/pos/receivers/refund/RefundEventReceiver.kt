/*
 * Relays each refunded check: the host's refund callback runs first, then the check id is emitted
 * to every current collector of the shared flow.
 */
package com.velmetor.android.simpra.gmu.pos.receivers.refund

import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object RefundEventReceiver {
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the id, and an
     * id sent while nothing collects is dropped.
     */
    val _sharedFlow = MutableSharedFlow<String>()
    val sharedFlow: SharedFlow<String> = _sharedFlow.asSharedFlow()

    /** The host is told here, once per refund, whichever screens collect the event. */
    suspend fun sendRefundEvent(checkId: String) {
        SimpraGmuPosCallbackManager.simpraGmuPosCheckRefundCallback?.onCheckRefunded(checkId)
        coroutineScope {
            _sharedFlow.emit(checkId)
        }
    }
}
