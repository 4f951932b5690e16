/*
 * Feeds product groups into a RecyclerView through ListAdapter diffing, switches every row between
 * browse and sorting mode, and reorders rows when a drag reports a move. Row taps and drag starts
 * go from the view holders straight to Callbacks, while swipe-button clicks arrive here by
 * position and are mapped to their item.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.utils.extensions.swap
import com.velmetor.android.simpra.gmu.pos.utils.recyclerview.SortItemsTouchHelperContract

class AdminProductGroupsRecyclerAdapter(private val callback: Callbacks) :
    ListAdapter<AdminProductGroup, AdminProductGroupViewHolder>(AdminProductGroupDiffUtil()),
    SwipeHelperCallback.SwipeButtonClickListener,
    SortItemsTouchHelperContract {

    var isInSortingMode: Boolean = false
        set(value) {
            field = value
            // A mode change alters every row's icons without changing the list, so diffing would
            // find nothing; a full rebind is needed.
            notifyDataSetChanged()
        }

    /**
     * Moves one item by adjacent swaps so the items between shift by one. With A,B,C,D and a move
     * from 1 to 3, swapping (1,2) then (2,3) gives A,C,D,B.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        // A fresh copy is needed because currentList is read-only and ListAdapter ignores a submit
        // of the same list instance.
        val tempList = ArrayList<AdminProductGroup>()
        tempList.addAll(currentList)

        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                tempList.swap(i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                tempList.swap(i, i - 1)
            }
        }
        submitList(tempList)
    }

    override fun onBindViewHolder(holder: AdminProductGroupViewHolder, position: Int) {
        holder.bind(getItem(position), isInSortingMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminProductGroupViewHolder = AdminProductGroupViewHolder(
        view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_product_group, parent, false),
        callbacks = callback
    )

    override fun onSwipeButtonClick(position: Int) {
        callback.onSwipeButtonClick(getItem(position))
    }

    interface Callbacks {
        fun onSwipeButtonClick(product: AdminProductGroup)
        fun onClickItem(product: AdminProductGroup)
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
