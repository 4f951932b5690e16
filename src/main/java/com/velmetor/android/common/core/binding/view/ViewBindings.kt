package com.velmetor.android.common.core.binding.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** `override val binding by viewBinding(XBinding::inflate)` in an activity. */
internal fun <VB : ViewBinding> AppCompatActivity.viewBinding(
    viewBindingFactory: (LayoutInflater) -> VB
) = ActivityViewBindingDelegate(this, viewBindingFactory)

/** `override val binding by viewBinding(XBinding::inflate)` in a fragment, dialog or bottom sheet. */
internal fun <VB : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (LayoutInflater) -> VB
) = FragmentViewBindingDelegate(this, viewBindingFactory)

/**
 * `private val binding by viewBinding(XBinding::inflate)` in a custom view: the layout is inflated
 * with the view's context and attached to the view on first access.
 */
internal fun <VB : ViewBinding> ViewGroup.viewBinding(
    viewBindingFactory: (LayoutInflater) -> VB
): Lazy<VB> = lazy(LazyThreadSafetyMode.NONE) {
    // NONE skips locking, so the first read must happen on the main thread. The root is attached
    // here, once. A factory that attached it itself would make addView throw, because the root
    // would already have a parent.
    viewBindingFactory(LayoutInflater.from(context)).also { addView(it.root) }
}

/**
 * Inflater with the view's own context, so rows inflated through it get the view's theme.
 */
fun ViewGroup.inflater(): LayoutInflater = LayoutInflater.from(context)
