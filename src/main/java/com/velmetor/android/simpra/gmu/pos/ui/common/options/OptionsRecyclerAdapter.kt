/*
 * Turns each OptionItem into a row for the options sheet. viewType is ignored, so every row uses
 * the same ViewHolder layout.
 */
package com.velmetor.android.simpra.gmu.pos.ui.common.options

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem

class OptionsRecyclerAdapter : AdapterItemSetter<OptionItem>() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OptionItem> {
        return ViewHolder(parent)
    }
}
