/*
 * Binds each selectable check line to a row showing its name, its quantity or weight, its original
 * and already refunded amounts, and the amount still refundable. Selection lives in the
 * SelectableDocumentLine itself. A row click flips its isSelected flag, updates the checkbox in
 * place and reports the line to the listener, and later binds read the flag back. Rows whose
 * refunded amount equals the full amount are disabled and get the disabled radio drawable.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial

import android.graphics.Paint
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemPartialRefundProductSelectionBinding
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.model.SelectableDocumentLine
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.posUnitType
import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine
import com.velmetor.android.common.core.binding.view.inflater

class DocumentLineSelectionRecyclerAdapter(
    private val callback: DocumentLineSelectionRecyclerListener,
) : AdapterItemSetter<SelectableDocumentLine>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SelectableDocumentLine> {
        return ViewHolder(parent)
    }

    inner class ViewHolder(
        parent: ViewGroup,
    ) : BaseBindingViewHolder<SelectableDocumentLine, RecyclerItemPartialRefundProductSelectionBinding>(
        RecyclerItemPartialRefundProductSelectionBinding.inflate(parent.inflater(), parent, false),
    ) {

        override fun bindItem(item: SelectableDocumentLine) {
            with(itemBinding) {
                // A line stays refundable only while something remains. For example, amount 50.0
                // with refundedAmount 50.0 disables the row, while 50.0 with 20.0 refunded keeps
                // it enabled.
                itemView.isEnabled = item.documentLine.amount != item.documentLine.refundedAmount

                // The listener is set on every bind so it acts on the item now shown in a recycled
                // row. The checkbox is updated directly instead of rebinding the row.
                setItemClickListener {
                    item.isSelected = item.isSelected.not()
                    checkBoxSelectProduct.isChecked = item.isSelected
                    callback.onItemClick(item)
                }

                textViewItemQuantity.isVisible = !item.documentLine.unitCode.isWeightItem
                textViewItemWeight.isVisible = item.documentLine.unitCode.isWeightItem

                // ITEM quantities are truncated to whole numbers, so 2.0 prints as 2. Every other
                // unit is formatted together with its unit type.
                when (item.documentLine.unitCode) {
                    DocumentLine.UnitCode.ITEM -> {
                        textViewItemQuantity.text = item.documentLine.quantity.toInt().toString()
                    }
                    else -> {
                        textViewItemWeight.text =
                            DecimalUtils.withUnitType(
                                item.documentLine.quantity,
                                item.documentLine.unitCode.posUnitType(),
                            )
                    }
                }

                if (item.documentLine.amount == item.documentLine.refundedAmount) {
                    checkBoxSelectProduct.background = context.getDrawable(R.drawable.ic_radio_button_disabled)
                } else {
                    checkBoxSelectProduct.background = context.getDrawable(R.drawable.ic_radio_button)
                }

                // OR-ing the flag is idempotent, so rebinding a recycled view keeps the
                // strike-through instead of toggling it off.
                textViewRefunded.paintFlags = textViewRefunded.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                textViewRefunded.text = DecimalUtils.withCurrency(item.documentLine.amount)
                textViewPartialRefunded.text =
                    context.getString(
                        R.string.simpra_gmu_pos_partial_refund_taken,
                        DecimalUtils.withCurrency(item.documentLine.refundedAmount),
                    )
                // The block with the original and refunded prices only appears once some of the
                // line has been refunded.
                layoutPriceRefunded.isGone = item.documentLine.refundedAmount == 0.0
                checkBoxSelectProduct.isChecked = item.isSelected
                textViewProductName.text = item.documentLine.name
                // Shows what is left to refund; for example, 50.0 with 20.0 refunded gives 30.0.
                textViewAmount.text =
                    DecimalUtils.withCurrency(item.documentLine.amount - item.documentLine.refundedAmount)
            }
        }
    }
}
