package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open

import android.view.ViewGroup

import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback

/**
 * Each row is bound to the single ViewHolder type; clicks are passed to the callback.
 */
class AdminOpenCheckRecyclerAdapter(private val callback: CheckStatusItemCallback) :
    BaseRecyclerAdapter() {

    // The adapter holds untyped items, so the typed holder is widened to Any
    @Suppress("UNCHECKED_CAST")
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> =
        ViewHolder(parent, callback) as BaseViewHolder<Any>
}
