/*
 * Shows one payment button row by setting only its title text. This holder sets no click listener
 * of its own, and it shares its simple name with the check item ViewHolder in the parent package.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check.payment

import android.view.ViewGroup
import com.velmetor.android.common.core.binding.view.inflater
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemPaymentMethodBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse

class ViewHolder(
    parent: ViewGroup
) : BaseBindingViewHolder<PaymentButtonResponse, RecyclerItemPaymentMethodBinding>(
    parent.inflater().let { RecyclerItemPaymentMethodBinding.inflate(it, parent, false) }
) {

    override fun bindItem(item: PaymentButtonResponse) {
        with(itemBinding) {
            textViewTitle.text = item.title
        }
    }
}
