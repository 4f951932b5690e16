/*
 * Activity lifecycle observer typed by a view model; its create and destroy callbacks have empty
 * bodies.
 */
package com.velmetor.android.common.core.mvvm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ActivityViewModelDelegate<VM> : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
