/*
 * Draws one unit type row as a radio button. Its label comes from the type's string resource, and
 * its check state mirrors isSelected.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.type

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemUnitTypeSelectionBinding
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(parent: ViewGroup) :
    BaseBindingViewHolder<ProductUnitType, RecyclerItemUnitTypeSelectionBinding>(
        RecyclerItemUnitTypeSelectionBinding.inflate(parent.inflater(), parent, false)
    ) {

    override fun bindItem(item: ProductUnitType) {
        itemBinding.run {
            radioButtonUnitType.text = context.getString(item.readableName)
            // Set on every bind, so a recycled row never keeps the check state of the type it
            // showed before.
            radioButtonUnitType.isChecked = item.isSelected
        }
    }
}
