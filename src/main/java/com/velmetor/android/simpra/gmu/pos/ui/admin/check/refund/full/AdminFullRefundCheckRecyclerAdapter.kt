/*
 * Turns refunded checks into list rows, building the same ViewHolder for any viewType and giving
 * each holder the callback that handles taps.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.full

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.callback.CheckStatusItemCallback

class AdminFullRefundCheckRecyclerAdapter(
    private val callback: CheckStatusItemCallback
) : BaseRecyclerAdapter() {
    @Suppress("UNCHECKED_CAST")
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // The cast is needed because the base adapter works with BaseViewHolder<Any>, while
        // ViewHolder is typed to CheckStatusInfo.
        return ViewHolder(parent, callback) as BaseViewHolder<Any>
    }
}
