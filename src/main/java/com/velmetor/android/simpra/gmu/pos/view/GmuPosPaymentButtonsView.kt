/*
 * Shows up to two payment-method buttons and an "other methods" button, filled from a list of
 * PaymentButtonResponse by render. Each filled button shows its response's title and optional
 * icon, and a click passes that response to onPaymentButtonClicked. The overflow button passes the
 * whole list to onOtherPaymentMethodsButtonClicked. Both callbacks are read only when a click
 * happens, so they can be assigned before or after render.
 */
package com.velmetor.android.simpra.gmu.pos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velmetor.android.simpra.gmu.pos.databinding.ViewGmuPosPaymentButtonsBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class GmuPosPaymentButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Size thresholds that render compares the list length against to choose which buttons to
     * fill.
     */
    private val ONE_PAYMENT_BUTTON = 1
    private val TWO_PAYMENT_BUTTON = 2

    private val binding by viewBinding(ViewGmuPosPaymentButtonsBinding::inflate)

    var onPaymentButtonClicked: ((PaymentButtonResponse) -> Unit)? = null
    var onOtherPaymentMethodsButtonClicked: ((List<PaymentButtonResponse>) -> Unit)? = null

    /**
     * The icon is set only when iconDrawable is non-null, so a null leaves whatever image the
     * button already had.
     */
    private fun initializePaymentButtonLeft(response: PaymentButtonResponse) {
        binding.apply {
            paymentButtonTextLeft.text = response.title
            response.iconDrawable?.let {
                paymentButtonIconLeft.setImageResource(it)
            }
            paymentMethodButtonLeft.setDelayedOnClickListener {
                onPaymentButtonClicked?.invoke(response)
            }
        }
    }

    private fun initializePaymentButtonRight(response: PaymentButtonResponse) {
        binding.apply {
            paymentButtonTextRight.text = response.title
            response.iconDrawable?.let {
                paymentButtonIconRight.setImageResource(it)
            }
            paymentMethodButtonRight.setDelayedOnClickListener {
                onPaymentButtonClicked?.invoke(response)
            }
        }
    }

    /**
     * An empty list changes nothing. One item fills the right button and hides the left and
     * overflow buttons. Two items put the first on the right and the second on the left. Three or
     * more put the first on the left and the second on the right, and the overflow button passes
     * all items, including the two already shown.
     */
    fun render(buttons: List<PaymentButtonResponse>) {
        if (buttons.isNotEmpty()) {
            buttons.size.let { length ->
                when {
                    length == ONE_PAYMENT_BUTTON -> {
                        initializePaymentButtonRight(buttons.first())
                        binding.apply {
                            paymentMethodButtonLeft.visibility = View.GONE
                            otherPaymentMethodsButton.visibility = View.GONE
                        }

                    }
                    length == TWO_PAYMENT_BUTTON -> {
                        initializePaymentButtonRight(buttons.first())
                        initializePaymentButtonLeft(buttons[1])
                        binding.apply {
                            otherPaymentMethodsButton.visibility = View.GONE
                        }

                    }
                    else -> {
                        initializePaymentButtonLeft(buttons.first())
                        initializePaymentButtonRight(buttons[1])
                        binding.apply {
                            otherPaymentMethodsButton.setDelayedOnClickListener {
                                onOtherPaymentMethodsButtonClicked?.invoke(buttons)
                            }
                        }
                    }
                }
            }

        }
    }
}
