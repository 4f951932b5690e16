/*
 * Lifecycle observer holding an optional data binding for a fragment; the stored reference is
 * dropped in onDestroy.
 */
package com.velmetor.android.common.core.binding.data

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class FragmentDataBindingDelegate<DataBinding : ViewDataBinding> : DefaultLifecycleObserver {
    private var binding: DataBinding? = null

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}
