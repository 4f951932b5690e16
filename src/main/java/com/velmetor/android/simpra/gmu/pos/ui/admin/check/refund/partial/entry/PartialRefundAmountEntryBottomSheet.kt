/*
 * Shows a bottom sheet where the user enters a partial refund amount no greater than the amount
 * passed in through newInstance. The sheet reads that limit from its arguments, shows it in an
 * information line and pre-fills the input with it. Each price change updates inputPrice and
 * rechecks whether OK may be pressed, and character-count changes recheck it too. Pressing OK
 * hands inputPrice to the attached activity when it implements PartialRefundEntryListener, then
 * dismisses the sheet.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.entry

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import fragmentargs.argument
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetPartialRefundAmountBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.enablePriceInput
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.common.core.binding.view.viewBinding

class PartialRefundAmountEntryBottomSheet : BaseBottomSheet() {

    /**
     * Upper limit for the entry, read from the arguments written by newInstance.
     */
    private val partialRefundAmount: Double by argument(EXTRA_PARTIAL_REFUND_AMOUNT)

    override val binding by viewBinding(BottomSheetPartialRefundAmountBinding::inflate)

    private var partialRefundEntryListener: PartialRefundEntryListener? = null

    private var inputPrice: Double = 0.0

    override fun initViews(view: View) {
        with(binding) {
            textViewInformation.text =
                getString(
                    R.string.simpra_gmu_pos_partial_refund_amount_information,
                    DecimalUtils.withCurrency(partialRefundAmount)
                )

            // Starts at the limit, so OK submits the full amount until the price callback reports
            // another value.
            inputPrice = partialRefundAmount

            editTextPartialRefundAmount.editText.enablePriceInput {
                inputPrice = it
                controlOkButton()
            }

            // The done action is consumed; every other action is passed on
            editTextPartialRefundAmount.editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            editTextPartialRefundAmount.addCharacterCallback(object :
                SimpraEditText.CharacterCallback {
                override fun onCharacterCount(count: Int) {
                    controlOkButton()
                }
            })
            editTextPartialRefundAmount.editText.setText(DecimalUtils.withCurrency(partialRefundAmount))
            buttonOk.setOnClickListener { onPartialRefundAmountEnter() }
            dialogCloseButton.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement the listener, and OK then only dismisses the
        // sheet.
        partialRefundEntryListener = context as? PartialRefundEntryListener
    }

    override fun onDetach() {
        partialRefundEntryListener = null
        super.onDetach()
    }

    private fun onPartialRefundAmountEnter() {
        partialRefundEntryListener?.onPriceEnter(inputPrice)
        dismissAllowingStateLoss()
    }

    private fun controlOkButton() {
        // Enabled only for nonzero amounts up to the limit: with a limit of 50.0, an input of 30.0
        // enables OK, while 0.0 or 60.0 disables it.
        binding.buttonOk.isEnabled =
            (inputPrice <= partialRefundAmount && inputPrice != 0.0)
    }

    companion object {
        private const val EXTRA_PARTIAL_REFUND_AMOUNT = "EXTRA_PARTIAL_REFUND_AMOUNT"
        /**
         * Storing the amount in arguments lets the fragment read it back after being recreated.
         */
        fun newInstance(
            partialRefundAmount: Double
        ) = PartialRefundAmountEntryBottomSheet().apply {
            arguments = Bundle().apply {
                putDouble(EXTRA_PARTIAL_REFUND_AMOUNT, partialRefundAmount)
            }
        }
    }
}
