/*
 * Shows a bottom sheet that asks for an expense slip number and passes it to a listener set
 * through setListener. A character-count callback enables the OK button only for an allowed
 * length. OK then hands the field's text to the listener and closes the sheet. The close button
 * dismisses the sheet without notifying the listener.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund

import android.view.View
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetExpenseSlipNoInputBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.common.core.binding.view.viewBinding

class ExpenseSlipNoInputBottomSheet : BaseBottomSheet() {

    override val binding by viewBinding(BottomSheetExpenseSlipNoInputBinding::inflate)
    private var expenseSlipInputListener: ExpenseSlipInputListener? = null

    override fun initViews(view: View) {
        binding.editTextExpenseSlipNo.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                // OK is enabled only for 1 to 16 characters. For example, a count of 0 disables
                // it, 16 enables it, and 17 disables it again.
                binding.buttonOk.isEnabled = !(count <= 0 || count >= 17)
            }
        })
        binding.buttonOk.setDelayedOnClickListener {
            // The text is read when OK is tapped, so the listener gets whatever the field holds at
            // that moment.
            val slipNo = binding.editTextExpenseSlipNo.text
            expenseSlipInputListener?.slipNoEntered(slipNo)
            dismiss()
        }
        binding.dialogCloseButton.setDelayedOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns the same sheet, so the call can be chained after newInstance.
     */
    fun setListener(listener: ExpenseSlipInputListener): ExpenseSlipNoInputBottomSheet {
        expenseSlipInputListener = listener
        return this
    }

    companion object {
        fun newInstance(): ExpenseSlipNoInputBottomSheet = ExpenseSlipNoInputBottomSheet()
    }
}
