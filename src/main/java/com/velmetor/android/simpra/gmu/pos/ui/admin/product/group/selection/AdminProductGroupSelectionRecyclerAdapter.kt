/*
 * Holds the product groups for the picker list and creates one ViewHolder per row; storing items
 * and click handling come from AdapterItemSetter.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.selection

import android.view.ViewGroup

import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup

class AdminProductGroupSelectionRecyclerAdapter : AdapterItemSetter<AdminProductGroup>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent = parent)
}
