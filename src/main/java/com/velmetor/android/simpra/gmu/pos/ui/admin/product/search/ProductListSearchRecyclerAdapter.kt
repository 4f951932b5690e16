/*
 * Adapter for the product search results with a single row type: every view type gets a ViewHolder
 * that binds a Product.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.search

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter
import com.velmetor.android.common.ui.adapter.BaseViewHolder

class ProductListSearchRecyclerAdapter : BaseRecyclerAdapter() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return ViewHolder(parent) as BaseViewHolder<Any>
    }
}
