/*
 * A counter button that shows a clamped, non-negative item count, a currency-formatted total and
 * an optional basket icon. Changes to count through increase, decrease or direct assignment all
 * pass through its setter, which refreshes the text and plays a short pulse on the counter when
 * the view is attached. show and hide toggle only the counter container.
 */
package com.velmetor.android.simpra.gmu.pos.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.ViewGmuPosCounterFabBinding
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class GmuPosCounterFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewGmuPosCounterFabBinding by viewBinding(ViewGmuPosCounterFabBinding::inflate)

    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.GmuPosCounterFab,
            0, 0
        )

        typedArray.recycle()
    }

    /**
     * The setter is the one place count changes, so it keeps the value at zero or above.
     */
    var count = 0
        set(value) {
            // Setting the same value does nothing, so no text refresh or animation runs.
            if (value == field) return
            field = if (value > 0) value else 0
            updateCountText()
            // The pulse is skipped while detached, e.g. when count is set before the view enters a
            // window.
            if (ViewCompat.isAttachedToWindow(this)) {
                startAnimation()
            }
        }

    var showBasketIcon: Boolean = false
        set(value) {
            binding.ivBasket.isVisible = value
            field = value
        }

    private fun reverseAnimation() {
        binding.tvCounter.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }

    /**
     * Scales the counter to 1.2 over 100 ms, and the end action scales it back to 1.0 through
     * reverseAnimation.
     */
    private fun startAnimation() {
        binding.tvCounter.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction {
            reverseAnimation()
        }
    }

    fun onClick(onClick: () -> Unit) = binding.btnCheck.setDelayedOnClickListener {
        onClick()
    }

    private fun updateCountText() {
        binding.tvCounter.text = count.toString()
    }

    fun decrease() {
        count = if (count > 0) count - 1 else 0
    }

    fun hide() {
        binding.containerCounter.isGone = true
    }

    /**
     * The quantity is truncated toward zero, so 2.7 adds 2, and -1.5 lowers the count by 1 but
     * never below 0.
     */
    fun increase(quantity: Double) {
        count += quantity.toInt()
    }

    fun show() {
        binding.containerCounter.isVisible = true
    }

    fun updateTotalAmount(totalAmount: Double) {
        binding.tvCheckAmount.text = DecimalUtils.withCurrency(totalAmount)
    }
}
