/*
 * Backs the item list of a check detail screen: AdapterItemSetter holds the CheckItem entries, and
 * each row gets a new ViewHolder built on its parent.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem

internal class AdminCheckDetailItemsRecyclerAdapter : AdapterItemSetter<CheckItem>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

}
