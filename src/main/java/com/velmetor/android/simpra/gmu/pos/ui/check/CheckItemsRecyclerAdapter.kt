/*
 * Feeds check items to a RecyclerView and builds one check item ViewHolder per row. It routes both
 * row actions and swipe-button clicks to the same CheckItemCallback.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.common.ui.adapter.BaseViewHolder
import com.velmetor.android.simpra.gmu.pos.callback.CheckItemCallback
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem

class CheckItemsRecyclerAdapter(
    items: List<CheckItem> = ArrayList(),
    private val callback: CheckItemCallback,
): AdapterItemSetter<CheckItem>(items), SwipeHelperCallback.SwipeButtonClickListener {
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CheckItem> {
        return ViewHolder(parent, callback)
    }

    /**
     * The position must map to an item, because the !! throws if getItem returns null before the
     * callback sees the removal.
     */
    override fun onSwipeButtonClick(position: Int) {
        callback.onItemRemove(getItem(position)!!, position)
    }
}
