/*
 * Builds every search row as the binding-based ViewHolder whatever the viewType, cast to
 * BaseViewHolder<Any> to fit the base adapter.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.search

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter
import com.velmetor.android.common.ui.adapter.BaseViewHolder

class AdminProductGroupSearchRecyclerAdapter : BaseRecyclerAdapter() {
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        @Suppress("UNCHECKED_CAST")
        return ViewHolder(parent) as BaseViewHolder<Any>
    }
}
