/*
 * Shows a check's payments as a single-choice list, each row with a display name, its refunded
 * portion and its remaining amount. The adapter keeps only the selected payment's id, with an
 * empty value meaning none, and finds the selected Payment by searching the current items for that
 * id. Row clicks are passed to the listener without changing the selection. notifySelectionChanged
 * toggles the selection, refreshes the affected rows and reports whether anything is selected.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial

import android.graphics.Paint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemPartialRefundPaymentMethodsBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.getPaymentName
import com.velmetor.android.simpra.gmu.pos.repository.check.model.mapToGmuPosPaymentKind
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment
import com.velmetor.android.common.core.binding.view.inflater

class PaymentSelectionRecyclerAdapter(
    private val callback: PaymentMethodSelectionRecyclerListener,
) : AdapterItemSetter<Payment>() {

    /**
     * Holds an id rather than a Payment, so lookups and row checks compare ids. An empty value
     * means no payment is selected.
     */
    private var selectedPaymentId: String = ""

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Payment> {
        return ViewHolder(parent)
    }

    fun notifySelectionChanged(payment: Payment) {
        // The old index must be taken before selectedPaymentId changes, because afterwards the
        // lookup would find the new payment. With nothing selected, indexOf(null) yields -1.
        val oldIndex = getItems().indexOf(getSelectedPaymentOrNull())
        val newIndex = getItems().indexOf(payment)

        // Selecting the already selected payment clears the selection
        selectedPaymentId = payment.id.takeUnless { it == selectedPaymentId } ?: ""

        // For example, with payment A at index 0 selected, tapping B at index 2 refreshes rows 2
        // and 0 and reports true. Tapping B again clears the id, refreshes only row 2 and reports
        // false.
        notifyItemChanged(newIndex)

        if ((oldIndex != -1) && (oldIndex != newIndex)) {
            notifyItemChanged(oldIndex)
        }

        callback.onPaymentSelectionChanged(selectedPaymentId.isNotBlank())
    }

    fun setItems(items: Collection<Payment>, selectedPayment: Payment?) {
        // The id is stored before the items are handed to the base class, so rows bound from the
        // new list read the new selection.
        this.selectedPaymentId = selectedPayment?.id ?: ""
        super.setItems(items, false)
    }

    fun getSelectedPayment(): Payment? = getSelectedPaymentOrNull()

    /**
     * Returns null when nothing is selected or when the selected id is not among the current
     * items.
     */
    private fun getSelectedPaymentOrNull() =
        getItems().find {
            it.id == selectedPaymentId
        }

    inner class ViewHolder(
        parent: ViewGroup,
    ) : BaseBindingViewHolder<Payment, RecyclerItemPartialRefundPaymentMethodsBinding>(
        RecyclerItemPartialRefundPaymentMethodsBinding.inflate(parent.inflater(), parent, false),
    ) {

        init {
            // Clicks only report the payment; the checked state changes only through
            // notifySelectionChanged. The !! throws if no item exists at the clicked index.
            setItemClickListener { clickedIndex ->
                callback.onItemClick(getItem(clickedIndex)!!)
            }
        }

        /**
         * Credit card and Istanbul card payments use a label with the masked card number when one
         * is present. Otherwise they fall back to the kind's generic name, as every other kind
         * does.
         */
        private fun getPaymentName(payment: Payment): String {
            val paymentKind: PaymentKind = payment.paymentKind.mapToGmuPosPaymentKind()
            val creditCardInfo = payment.creditCardNumberMasked

            return when (paymentKind) {
                PaymentKind.CreditCard -> if (creditCardInfo.isNullOrEmpty()) {
                    paymentKind.getPaymentName(context)
                } else {
                    context.getString(
                        R.string.simpra_gmu_pos_payments_reports_credit_card_label,
                        creditCardInfo,
                    )
                }
                PaymentKind.IstanbulCard -> if (creditCardInfo.isNullOrEmpty()) {
                    paymentKind.getPaymentName(context)
                } else {
                    context.getString(
                        R.string.simpra_gmu_pos_payments_reports_istanbul_card_label,
                        creditCardInfo,
                    )
                }
                else -> paymentKind.getPaymentName(context)
            }
        }

        override fun bindItem(item: Payment) {
            with(itemBinding) {
                // A null isRefunded counts as unrefunded, as in PartialRefundPresenter, so the row
                // stays selectable and draws the enabled radio drawable.
                itemView.isEnabled = item.isRefunded != true

                if (item.isRefunded ?: false) {
                    checkBoxSelectPayment.background = ContextCompat.getDrawable(context, R.drawable.ic_radio_button_disabled)
                } else {
                    checkBoxSelectPayment.background = ContextCompat.getDrawable(context, R.drawable.ic_radio_button)
                }

                textViewPaymentName.text = getPaymentName(item)
                checkBoxSelectPayment.isChecked = item.id == selectedPaymentId
                textViewPartialRefunded.text =
                    context.getString(
                        R.string.simpra_gmu_pos_partial_refund_taken,
                        DecimalUtils.withCurrency(item.refundedAmount),
                    )
                // Both the taken text and the struck-through original amount appear only after a
                // partial refund. For example, amount 100.0 with 40.0 refunded shows 100.0 struck
                // through, 40.0 taken and 60.0 remaining.
                textViewPartialRefunded.isVisible = item.refundedAmount != 0.0
                textViewRefunded.isVisible = item.refundedAmount != 0.0
                textViewRefunded.paintFlags = textViewRefunded.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                textViewRefunded.text = DecimalUtils.withCurrency(item.amount)
                textViewPaymentAmount.text = DecimalUtils.withCurrency(item.amount - item.refundedAmount)
            }
        }
    }
}
