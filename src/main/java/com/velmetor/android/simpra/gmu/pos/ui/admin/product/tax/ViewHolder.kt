/*
 * Binds one AdminTax to a radio-button row that shows its name and formatted rate, checked when
 * the item's isSelected flag is set.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.tax

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemTaxSelectionBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(parent: ViewGroup) :
    BaseBindingViewHolder<AdminTax, RecyclerItemTaxSelectionBinding>(
        RecyclerItemTaxSelectionBinding.inflate(
            parent.inflater(),
            parent,
            false
        )
    ) {
    override fun bindItem(item: AdminTax) {
        itemBinding.radioButtonTax.text = item.name
        // The final label joins the name and the rate through the simpra_gmu_pos_tax_info format
        // string, with the rate first passed through DecimalUtils.formatPercentage.
        itemBinding.radioButtonTax.text =
            context.getString(
                R.string.simpra_gmu_pos_tax_info,
                item.name,
                DecimalUtils.formatPercentage(item.rate),
            )
        // Set on every bind from the flag that showTaxes sets, so a recycled row does not keep a
        // stale check from an earlier item.
        itemBinding.radioButtonTax.isChecked = item.isSelected
    }

}
