/*
 * Lazily inflates a fragment's view binding through a property delegate, caching it for one view
 * lifecycle at a time. The constructor observes the fragment lifecycle and the stream of view
 * lifecycle owners. Each new view lifecycle gets an observer that clears the cache when that view
 * is destroyed, so the next getValue inflates a fresh binding.
 */
package com.velmetor.android.common.core.binding.view

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingDelegate<VB : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (LayoutInflater) -> VB,
) : DefaultLifecycleObserver {
    private var binding: VB? = null

    init {
        fragment.lifecycle.addObserver(this@FragmentViewBindingDelegate)
        // Drop the binding whenever the fragment's view is destroyed
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        binding?.let {
            return it
        }
        // viewLifecycleOwner throws when the fragment has no view, so access outside the view's
        // lifetime fails here.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment view is destroyed.")
        }
        return viewBindingFactory(fragment.layoutInflater).also {
            binding = it
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.lifecycle.removeObserver(this@FragmentViewBindingDelegate)
    }
}
