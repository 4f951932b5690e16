/*
 * Shows one payment row of a check, labelling it with the payment button title and, when a card
 * number exists, a masked card suffix, alongside the amount formatted with currency.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemCheckPaymentBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Payment
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.common.core.binding.view.inflater

internal class CheckPaymentViewHolder(parent: ViewGroup) :
    BaseBindingViewHolder<Payment, RecyclerItemCheckPaymentBinding>(
        RecyclerItemCheckPaymentBinding.inflate(parent.inflater(), parent, false)
    ) {
    override fun bindItem(item: Payment) {
        // A null or empty card number leaves the plain title. Otherwise only the last four
        // characters are kept, so "4111222233334444" becomes "** 4444" inside the formatted
        // string; a shorter number is kept whole.
        itemBinding.paymentMethodLabel.text = if (item.cardNumber.isNullOrEmpty()) {
            item.paymentButtonTitle
        } else {
            context.getString(
                R.string.simpra_gmu_pos_payment_type_with_card_number,
                item.paymentButtonTitle,
                "** ${item.cardNumber.takeLast(4)}"
            )
        }
        itemBinding.paymentAmount.text = DecimalUtils.withCurrency(item.amount)
    }
}
