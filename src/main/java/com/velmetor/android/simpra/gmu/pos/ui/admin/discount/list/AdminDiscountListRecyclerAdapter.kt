/*
 * Adapter for the admin discount list: it builds a ViewHolder for each row and turns a
 * swipe-button tap at a row position into a callback carrying that row's discount.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount

class AdminDiscountListRecyclerAdapter(private val discountDeleteSwipeCallback: DiscountDeleteSwipeCallback) : AdapterItemSetter<AdminDiscount>(),
    SwipeHelperCallback.SwipeButtonClickListener {
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onSwipeButtonClick(position: Int) {
        // The `!!` throws if the adapter holds no item at the swiped position, so the position
        // must still match the current list.
        discountDeleteSwipeCallback.onSwipeButtonClick(getItem(position)!!)
    }
}
