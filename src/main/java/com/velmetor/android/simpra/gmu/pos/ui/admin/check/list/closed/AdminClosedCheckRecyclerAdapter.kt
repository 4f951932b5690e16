/*
 * Supplies rows for the closed-check list. Every view type gets the same ViewHolder, all sharing
 * one click callback.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.closed

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo

class AdminClosedCheckRecyclerAdapter(private val callback: CheckStatusItemCallback) :
    BaseRecyclerAdapter() {

    /**
     * Casts the item at the position back to CheckStatusInfo; the position must be in range of
     * items.
     */
    fun getCheckStatusInfo(position: Int): CheckStatusInfo {
        return items[position] as CheckStatusInfo
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // The unchecked cast returns the typed holder where the base adapter expects
        // BaseViewHolder<Any>.
        return ViewHolder(parent, callback) as BaseViewHolder<Any>
    }
}
