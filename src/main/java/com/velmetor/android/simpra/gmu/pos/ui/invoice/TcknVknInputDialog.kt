/*
 * Bottom sheet that collects a TCKN or VKN value before payment, or lets the user continue as a
 * final consumer. newInstance puts the payment amount into the arguments, which paymentAmount
 * reads lazily. initViews wires three things: a character counter that enables OK, the OK button
 * that forwards a non-empty entry, and a final-consumer button shown depending on the amount.
 * Results go to the listener from setListener, and each button dismisses the sheet after
 * reporting.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetTcknInputBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.common.core.binding.view.viewBinding

class TcknVknInputDialog : BaseBottomSheet() {

    companion object {

        private const val EXTRA_PAYMENT_AMOUNT = "EXTRA_PAYMENT_AMOUNT"

        fun newInstance(paymentAmount: Double): TcknVknInputDialog {
            val dialog = TcknVknInputDialog()
            val args = Bundle()

            args.putDouble(EXTRA_PAYMENT_AMOUNT, paymentAmount)
            dialog.arguments = args

            return dialog
        }
    }

    override val binding by viewBinding<BottomSheetTcknInputBinding>(BottomSheetTcknInputBinding::inflate)

    private var tcknVknInputListener: TcknVknInputListener? = null
    /**
     * Null only when the sheet has no arguments; Bundle.getDouble returns 0.0 if the key is
     * missing.
     */
    private val paymentAmount by lazy {
        arguments?.getDouble(EXTRA_PAYMENT_AMOUNT)
    }

    override fun getLayoutId(): Int? = R.layout.bottom_sheet_tckn_input

    override fun initViews(view: View) {
        binding.editTextTcknOrVkn.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            // OK becomes enabled once the count reaches one less than maxLength. For example, with
            // a maxLength of 11, typing 10 or 11 characters enables it.
            override fun onCharacterCount(count: Int) {
                binding.buttonOk.isEnabled = count >= binding.editTextTcknOrVkn.maxLength.minus(1)
            }
        })

        binding.buttonOk.setDelayedOnClickListener {
            val tcknOrVknValue = binding.editTextTcknOrVkn.text

            // An empty entry still dismisses the sheet but reports nothing to the listener.
            if (tcknOrVknValue.length > 0) {
                tcknVknInputListener?.tcknVknEntered(tcknOrVknValue)
            }

            dismissAllowingStateLoss()
        }

        binding.buttonProceedAsFinalConsumer.apply {
            // The button is shown only when the amount is below the limit. A missing amount counts
            // as 0.0, so it is then shown whenever the limit is positive.
            isVisible = (paymentAmount ?: 0.0) < Constants.INSTANCE.getFINAL_CONSUMER_AMOUNT_LIMIT()

            setDelayedOnClickListener {
                tcknVknInputListener?.finalConsumerProceeded()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Returns this sheet so the call can be chained after newInstance. The listener is a plain
     * field and is not restored if the fragment is recreated.
     */
    fun setListener(tcknVknInputListener: TcknVknInputListener): TcknVknInputDialog {
        this.tcknVknInputListener = tcknVknInputListener

        return this
    }
}
