package com.velmetor.android.simpra.gmu.pos.utils.recyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch helper callback that allows vertical dragging only and reports moves
 * to [SortItemsTouchHelperContract]; swiping is disabled.
 * */
class SortItemsCallback constructor(
    private val sortItemsTouchHelperContract: SortItemsTouchHelperContract
) :
    ItemTouchHelper.Callback() {

    /**
     * @param recyclerView RecyclerView
     * @param viewHolder ViewHolder
     * @return Int
     * */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag directions are up and down only; zero swipe flags mean rows can never be swiped.
        return ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        )
    }

    /**
     * @param recyclerView RecyclerView
     * @param viewHolder ViewHolder
     * @param target ViewHolder
     * @return Boolean
     * */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Only positions are reported; the contract is expected to reorder its data and notify the
        // adapter. Returning true tells the helper the move was accepted.
        sortItemsTouchHelperContract.onMove(
            viewHolder.adapterPosition,
            target.adapterPosition
        )
        return true
    }

    /**
     * @return Boolean
     * */
    override fun isLongPressDragEnabled(): Boolean {
        // Long press does not start a drag, so dragging must be started explicitly through the
        // ItemTouchHelper.
        return false
    }


    /**
     * @return Boolean
     * */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Swiping is disabled, so there is nothing to do.
     * */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
