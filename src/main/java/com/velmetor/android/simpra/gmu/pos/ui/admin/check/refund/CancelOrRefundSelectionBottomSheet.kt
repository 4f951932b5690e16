/*
 * Shows a bottom sheet where the user chooses to cancel or refund an invoice, and reports that
 * choice to a listener supplied by the caller. The caller builds the sheet with newInstance and
 * attaches the listener through setListener. Each option, when tapped, passes its Option value and
 * then closes the sheet.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund

import android.view.View
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetCancelOrRefundSelectionBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class CancelOrRefundSelectionBottomSheet : BaseBottomSheet() {

    override val binding by viewBinding(BottomSheetCancelOrRefundSelectionBinding::inflate)
    /**
     * Optional. If no listener was set, a tap only closes the sheet.
     */
    private var cancelOrRefundSelectionListener: CancelOrRefundSelectionListener? = null

    override fun initViews(view: View) {
        binding.textViewCancelInvoice.setDelayedOnClickListener {
            cancelOrRefundSelectionListener?.optionSelected(CancelOrRefundSelectionListener.Option.CANCEL)
            dismiss()
        }
        binding.textViewRefundInvoice.setDelayedOnClickListener {
            cancelOrRefundSelectionListener?.optionSelected(CancelOrRefundSelectionListener.Option.REFUND)
            dismiss()
        }
    }

    /**
     * Returns the same sheet, so the call can be chained after newInstance.
     */
    fun setListener(listener: CancelOrRefundSelectionListener): CancelOrRefundSelectionBottomSheet {
        cancelOrRefundSelectionListener = listener
        return this
    }

    companion object {
        fun newInstance(): CancelOrRefundSelectionBottomSheet = CancelOrRefundSelectionBottomSheet()
    }
}
