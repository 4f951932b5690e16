/*
 * Binds one product group to its row and forwards row taps and sorting-handle presses to the
 * adapter's Callbacks. Sorting mode decides whether the drag handle or the right arrow is shown.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velmetor.android.simpra.gmu.pos.databinding.RecyclerItemProductGroupBinding
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup

class AdminProductGroupViewHolder(
    view: View,
    private val callbacks: AdminProductGroupsRecyclerAdapter.Callbacks
) : RecyclerView.ViewHolder(view) {

    private val binding = RecyclerItemProductGroupBinding.bind(view)

    @SuppressLint("ClickableViewAccessibility")
    fun bind(item: AdminProductGroup, isInSortingMode: Boolean) {
        // The listener is replaced on every bind, so it captures the mode passed for this item; a
        // press on the handle starts a drag only in sorting mode.
        binding.imageViewSortingHandle.setOnTouchListener { v: View?, event: MotionEvent ->
            if (isInSortingMode && event.action == MotionEvent.ACTION_DOWN) {
                callbacks.onStartDrag(this)
            }
            // Returning false leaves the touch event unconsumed, so the view's other touch
            // handling still runs.
            false
        }

        binding.textViewProductGroupName.text = item.name
        binding.imageViewSortingHandle.visibility = if (isInSortingMode) View.VISIBLE else View.GONE
        binding.imageViewRightArrow.visibility = if (isInSortingMode) View.GONE else View.VISIBLE

        binding.root.setOnClickListener {
            callbacks.onClickItem(item)
        }
    }
}
