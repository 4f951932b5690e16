/*
 * Builds the row view holders for a recycler list of check search items, handing each one the
 * status callback that the adapter received at construction.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.search

import android.view.ViewGroup

import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback

class AdminCheckSearchItemsRecyclerAdapter(
    private val callback: CheckStatusItemCallback
) : BaseRecyclerAdapter() {

    /**
     * The unchecked cast is needed to return it as BaseViewHolder<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createNewViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<Any> {
        // The viewType argument is ignored, so every row gets the same holder class and the same
        // shared callback.
        return ViewHolder(parent, callback) as BaseViewHolder<Any>
    }
}
