package com.velmetor.android.simpra.gmu.pos.utils.recyclerview

/**
 * Receives the drag moves of SortItemsCallback.
 */
interface SortItemsTouchHelperContract {
    /**
     * Called during a drag as the item moves from its old position to the new one.
     */
    fun onMove(fromPosition: Int, toPosition: Int)
}
