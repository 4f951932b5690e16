/*
 * Binds one AdminProductGroup to a search row, showing its name and a passive label that appears
 * only for the Unassigned status.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.search

import android.view.View
import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseBindingViewHolder
import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemProductGroupSearchBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.common.core.binding.view.inflater

class ViewHolder(parent: ViewGroup) :
    BaseBindingViewHolder<AdminProductGroup, RecyclerItemProductGroupSearchBinding>(
        RecyclerItemProductGroupSearchBinding.inflate(parent.inflater(), parent, false)
    ) {

    override fun bindItem(item: AdminProductGroup) {
        with(itemBinding) {
            textViewProductGroupName.text = item.name
            // Both branches set visibility because rows are reused, so a label left visible by an
            // earlier Unassigned item would otherwise stay on screen.
            textViewProductGroupPassive.visibility =
                if (item.status == AdminProductGroup.Status.Unassigned) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

}
