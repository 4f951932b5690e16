/*
 * Binds one AdminTax to a row inflated from RecyclerItemTaxListBinding, writing the name and the
 * rate as formatted by DecimalUtils. It also shades each row by its position so that neighbouring
 * rows alternate colours.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.list

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemTaxListBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(
    parent: ViewGroup
) : BaseBindingViewHolder<AdminTax, RecyclerItemTaxListBinding>(
    RecyclerItemTaxListBinding.inflate(parent.inflater(), parent, false)
) {
    override fun bindItem(item: AdminTax) {
        itemBinding.textViewTaxName.text = item.name
        itemBinding.textViewTaxAmount.text = DecimalUtils.formatPercentage(item.rate)

        itemBinding.containerTaxInfo.setBackgroundColor(ContextCompat.getColor(context,
            if (adapterPosition % 2 == 0) {
                R.color.simpra_gmu_pos_color_bg_tax_item_first
            } else {
                R.color.simpra_gmu_pos_color_bg_tax_item_second
            }
        ))
    }
}
