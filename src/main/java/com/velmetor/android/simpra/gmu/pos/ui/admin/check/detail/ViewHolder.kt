/*
 * Binds one check line item to a detail row. It shows the title, the total and a struck price when
 * discounted, and alternates the row shading by adapter position. Weight-priced items show a
 * formatted weight, while other items show an integer quantity with action controls.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemCheckItemDetailBinding
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.common.core.binding.view.inflater

internal class ViewHolder(parent: ViewGroup) : BaseBindingViewHolder<CheckItem, RecyclerItemCheckItemDetailBinding>(
    RecyclerItemCheckItemDetailBinding.inflate(parent.inflater(), parent, false)
) {

    override fun bindItem(item: CheckItem) {
        // The pre-discount price row appears only for a strictly positive discount, so a zero or
        // negative discountAmount hides it.
        itemBinding.layoutPriceBeforeDiscount.visibility =
            if (item.discountAmount > 0.0) View.VISIBLE else View.GONE
        itemBinding.textViewPriceBeforeDiscount.text = DecimalUtils.withCurrency(item.subAmount)
        // Even positions are activated and odd ones are not, for example rows 0 and 2 versus row
        // 1.
        itemBinding.relativeLayoutCheckItem.isActivated = adapterPosition % 2 == Int.ZERO
        itemBinding.textViewCheckItemName.text = item.title
        itemBinding.textViewCheckItemPrice.text = DecimalUtils.withCurrency(item.totalAmount)

        // Exactly one of the actions layout and the weight text is visible, chosen by the unit
        // type.
        val weightItem = item.unitType.isWeightItem()
        itemBinding.linearLayoutCheckItemActions.visibility =
            if (!weightItem) View.VISIBLE else View.GONE
        itemBinding.textViewCheckItemWeight.visibility =
            if (!weightItem) View.GONE else View.VISIBLE

        // toInt truncates, so a quantity of 2.7 shows as "2".
        itemBinding.textViewCheckItemQuantity.text = item.quantity.toInt().toString()
        itemBinding.textViewCheckItemWeight.text =
            DecimalUtils.withUnitType(item.quantity, item.unitType)
        // Even positions get the first colour and odd positions the second, matching the
        // activation set above.
        itemBinding.relativeLayoutCheckItem.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (adapterPosition % 2 == 0) R.color.simpra_gmu_pos_color_bg_check_status_item_first else R.color.simpra_gmu_pos_color_bg_check_status_item_second
            )
        )
    }
}
