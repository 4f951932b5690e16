package com.velmetor.android.simpra.gmu.pos.ui.admin.check.search

import android.view.ViewGroup

import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter as b_2
import com.velmetor.android.common.ui.adapter.BaseViewHolder as g_2
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback

class AdminCheckSearchItemsRecyclerAdapter(
    private val callback: CheckStatusItemCallback
) : b_2() {

    /**
     * The unchecked cast is needed to return it as g_2<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createNewViewHolder(
        parent: ViewGroup, viewType: Int
    ): g_2<Any> {
        // Every viewType gets the same ViewHolder, each built with the adapter's callback.
        return ViewHolder(parent, callback) as g_2<Any>
    }
}
