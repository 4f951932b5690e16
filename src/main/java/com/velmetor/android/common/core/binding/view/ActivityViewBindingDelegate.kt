/*
 * Lazily inflates an activity's view binding through a property delegate and caches it until the
 * activity is destroyed. The constructor registers the delegate as an observer, getValue builds
 * and stores the binding on first access, and onDestroy clears the cache and unregisters.
 */
package com.velmetor.android.common.core.binding.view

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

internal class ActivityViewBindingDelegate<VB : ViewBinding>(
    private val activity: AppCompatActivity,
    private val viewBindingFactory: (LayoutInflater) -> VB,
) : DefaultLifecycleObserver {
    private var binding: VB? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): VB {
        binding?.let {
            return it
        }
        val lifecycle = activity.lifecycle
        // isAtLeast(INITIALIZED) is false only in the DESTROYED state, so any access after
        // destruction throws instead of inflating a new binding.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Activity view is destroyed.")
        }
        return viewBindingFactory(activity.layoutInflater).also {
            binding = it
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
        activity.lifecycle.removeObserver(this)
    }
}
