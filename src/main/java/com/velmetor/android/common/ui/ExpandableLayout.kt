/*
 * Shows or hides its content by animating its own height through its layout params. expanded holds
 * the wanted state, and each change cancels the running animation before starting the next, so
 * only one runs at a time. Once fully open, the height returns to WRAP_CONTENT so the content can
 * resize later.
 */
package com.velmetor.android.common.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd

/**
 * A container that starts collapsed and shows or hides its content, optionally animating its
 * height.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var expanded = false
    private var animator: ValueAnimator? = null

    init {
        visibility = View.GONE
    }

    fun toggle() {
        if (expanded) collapse() else expand(true)
    }

    fun expand(animate: Boolean) {
        if (expanded) return
        expanded = true
        animator?.cancel()
        // Set after cancel, because cancelling a collapse still runs its end action, which hides
        // the view.
        visibility = View.VISIBLE
        if (!animate) {
            layoutParams = layoutParams.apply { height = LayoutParams.WRAP_CONTENT }
            return
        }
        // Measures at the parent's exact width with unbounded height to learn the full content
        // height, so the parent must be a View; for example, content 240 px tall animates from 0
        // to 240 over 300 ms.
        measure(
            MeasureSpec.makeMeasureSpec((parent as View).width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        animateHeight(0, measuredHeight) {
            layoutParams = layoutParams.apply { height = LayoutParams.WRAP_CONTENT }
        }
    }

    private fun collapse() {
        expanded = false
        animator?.cancel()
        animateHeight(height, 0) { visibility = View.GONE }
    }

    private fun animateHeight(from: Int, to: Int, end: () -> Unit) {
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = 300
            addUpdateListener {
                layoutParams = layoutParams.apply { height = it.animatedValue as Int }
            }
            doOnEnd { end() }
            start()
        }
    }
}
