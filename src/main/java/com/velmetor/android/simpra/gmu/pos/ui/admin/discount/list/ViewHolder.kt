/*
 * Row view holder for one discount: it shows the name and picks a description text by whether the
 * discount is dynamic and whether it is a percent or an amount.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemDiscountBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(parent: ViewGroup) :
    BaseBindingViewHolder<AdminDiscount, RecyclerItemDiscountBinding>(RecyclerItemDiscountBinding.inflate(parent.inflater(), parent, false)) {

    override fun bindItem(item: AdminDiscount) {
        itemBinding.textViewDiscountName.text = item.name
        // Dynamic discounts get a fixed text per type, with no value shown. Every other case,
        // including all non-dynamic discounts, formats discountValue into the general description
        // string.
        itemBinding.textViewDiscountDescription.text = when {
            item.isDynamic && item.type == AdminDiscount.DiscountType.Percent -> {
                itemView.context.getString(R.string.simpra_gmu_pos_dynamic_discount_percentage)
            }
            item.isDynamic && item.type == AdminDiscount.DiscountType.Amount -> {
                itemView.context.getString(R.string.simpra_gmu_pos_dynamic_discount_amount)
            }
            else -> itemView.context.getString(R.string.simpra_gmu_pos_discount_description, item.discountValue)
        }
    }
}
