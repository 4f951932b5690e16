/*
 * Adds a loading row at the position after the last item while loadMoreShown is true: getItemCount
 * counts it, getItemViewType marks it, and the holder methods give it a bare ProgressBar instead
 * of an item. With 10 items, showing it makes 11 positions, with the spinner at position 10.
 */
package com.velmetor.android.common.ui.adapter

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** An AdapterItemSetter of any items, with a loading row after the items while more are loading. */
abstract class BaseRecyclerAdapter : AdapterItemSetter<Any>() {

    private var loadMoreShown = false

    fun showLoadMore(show: Boolean) {
        // Skips repeats, so RecyclerView is never told of a second insert or of removing a row
        // that is not there.
        if (loadMoreShown == show) return
        loadMoreShown = show
        val position = super.getItemCount()
        if (show) notifyItemInserted(position) else notifyItemRemoved(position)
    }

    override fun getItemCount() = super.getItemCount() + if (loadMoreShown) 1 else 0

    override fun getItemViewType(position: Int) =
        if (position == super.getItemCount()) VIEW_TYPE_LOAD_MORE else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        if (viewType != VIEW_TYPE_LOAD_MORE) return super.onCreateViewHolder(parent, viewType)
        val progressBar = ProgressBar(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : BaseViewHolder<Any>(progressBar) {
            override fun bindItem(item: Any) {}
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // The loading row has no item behind it, so the item binding is skipped for it.
        if (getItemViewType(position) != VIEW_TYPE_LOAD_MORE) super.onBindViewHolder(holder, position)
    }

    private companion object {
        /**
         * Differs from the 0 that the default getItemViewType returns for item rows.
         */
        const val VIEW_TYPE_LOAD_MORE = -1
    }
}
