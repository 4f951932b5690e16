/*
 * Shows a bottom sheet that collects a free-text cancellation reason and hands it to a listener
 * set through setListener. The OK button passes the field's current text on and then closes the
 * sheet. The close button only closes it.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund

import android.view.View
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetCancelReasonInputBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.common.core.binding.view.viewBinding

class CancelReasonInputBottomSheet : BaseBottomSheet() {

    override val binding by viewBinding(BottomSheetCancelReasonInputBinding::inflate)
    /**
     * Optional. Without it, OK still closes the sheet, but the entered reason is not delivered
     * anywhere.
     */
    private var cancelReasonInputListener: CancelReasonInputListener? = null

    override fun initViews(view: View) {
        binding.buttonOk.setDelayedOnClickListener {
            // The text is read when OK is tapped, so it is whatever the field holds at that
            // moment.
            val reason = binding.editTextCancelReason.text
            cancelReasonInputListener?.cancelReasonEntered(reason)
            dismiss()
        }
        // Closing this way never calls the listener, so the caller receives no reason.
        binding.dialogCloseButton.setDelayedOnClickListener {
            dismiss()
        }
        // The OK button is enabled only while at least one character is entered, so an empty
        // reason can't be confirmed.
        binding.editTextCancelReason.addCharacterCallback(object : SimpraEditText.CharacterCallback {
            override fun onCharacterCount(count: Int) {
                binding.buttonOk.isEnabled = count > 0
            }
        })
    }

    /**
     * Returns the same sheet, so the call can be chained after newInstance.
     */
    fun setListener(listener: CancelReasonInputListener): CancelReasonInputBottomSheet {
        cancelReasonInputListener = listener
        return this
    }

    companion object {
        fun newInstance(): CancelReasonInputBottomSheet = CancelReasonInputBottomSheet()
    }
}
