/*
 * Finishes its activity when a passive-branch signal arrives, tying the subscription to the
 * activity lifecycle. It must be added as a lifecycle observer so the create and destroy callbacks
 * run.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Job

class BranchIsPassiveHandler(
    private val activity: Activity
) : LifecycleObserver {

    /**
     * Held only so onDestroy can stop the collector, which otherwise keeps calling finish on a
     * destroyed activity.
     */
    private var job: Job? = null

    private fun subscribe() {
        job = BranchIsPassiveErrorReceiver.subscribe {
            activity.finish()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        subscribe()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        job?.cancel()
    }

}
