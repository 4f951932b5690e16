package com.velmetor.android.common.ui.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadNext once when a downward scroll reaches the last row; it calls again only after the
 * list has grown, or after reset.
 */
class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onLoadNext: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var loading = false
    private var itemCountAtLoad = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward and purely horizontal scrolls never start a load.
        if (dy <= 0) return
        val itemCount = layoutManager.itemCount
        // The lock opens only once the list grew past its size at the last call; a page that adds
        // nothing keeps it locked until reset.
        if (loading && itemCount > itemCountAtLoad) loading = false
        // On an empty list the last visible position is -1 and itemCount - 1 is -1, so an empty
        // list also triggers a load.
        if (!loading && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            loading = true
            itemCountAtLoad = itemCount
            onLoadNext()
        }
    }

    fun reset() {
        loading = false
        itemCountAtLoad = 0
    }
}
