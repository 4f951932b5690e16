/*
 * Broadcasts a payload-free "branch is passive" signal to any number of listeners on the main
 * thread. Listeners register through subscribe and stop by cancelling the returned Job, while
 * senders fire and forget.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object BranchIsPassiveErrorReceiver {

    /**
     * No replay or buffer, so a signal sent while nobody collects is dropped, and late subscribers
     * never see earlier signals.
     */
    private val _sharedFlow = MutableSharedFlow<Unit>()
    private val events = _sharedFlow.asSharedFlow()

    private var coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Each call starts its own collector that runs the action once per signal until the Job is
     * cancelled.
     */
    fun subscribe(action: () -> Unit): Job {
        return coroutineScope.launch {
            events.collect {
                action.invoke()
            }
        }
    }

    fun sendOnBranchIsPassiveEvent() {
        // Emitting happens in a new coroutine because emit suspends until every current collector
        // has taken the signal.
        coroutineScope.launch {
            _sharedFlow.emit(Unit)
        }
    }
}
