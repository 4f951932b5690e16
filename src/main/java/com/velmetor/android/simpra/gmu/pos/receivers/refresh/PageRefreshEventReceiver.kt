/*
 * Broadcasts page-refresh requests through a SharedFlow with no replay and no buffer. Each emit
 * waits for all current subscribers, and events sent with no subscribers are lost.
 */
package com.velmetor.android.simpra.gmu.pos.receivers.refresh

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object PageRefreshEventReceiver {
    private val _sharedFlow = MutableSharedFlow<RefreshPageType>()
    val sharedFlow = _sharedFlow.asSharedFlow()

    suspend fun sendRefreshEvents(events: Array<RefreshPageType>) {
        coroutineScope {
            // Events are emitted one at a time, in array order.
            events.forEach {
                _sharedFlow.emit(it)
            }
        }
    }
}
