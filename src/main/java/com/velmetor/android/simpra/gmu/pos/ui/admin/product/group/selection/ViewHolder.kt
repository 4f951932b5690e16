/*
 * Inflates one picker row and shows a group as a radio button labelled with its name.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.selection

import android.view.ViewGroup

import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemProductGroupSelectionBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup

import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(parent: ViewGroup) :
    BaseBindingViewHolder<AdminProductGroup, RecyclerItemProductGroupSelectionBinding>(
        RecyclerItemProductGroupSelectionBinding.inflate(
            parent.inflater(),
            parent,
            false
        )
    ) {
    override fun bindItem(item: AdminProductGroup) {
        itemBinding.radioButtonProductGroup.text = item.name
        // The check state mirrors isSelected, which the activity sets only for the group whose id
        // it was given.
        itemBinding.radioButtonProductGroup.isChecked = item.isSelected
    }
}
