package com.velmetor.android.simpra.gmu.pos.receivers.refund

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object RefundEventReceiver {
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the id, and collectors that subscribe later never see it.
     */
    val _sharedFlow = MutableSharedFlow<String>()
    val sharedFlow: SharedFlow<String> = _sharedFlow.asSharedFlow()

    suspend fun sendRefundEvent(checkId: String) {
        coroutineScope {
            _sharedFlow.emit(checkId)
        }
    }
}
