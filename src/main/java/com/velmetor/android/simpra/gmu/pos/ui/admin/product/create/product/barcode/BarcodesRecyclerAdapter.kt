/*
 * Adapter for barcode rows that gives each ViewHolder the optional delete callback, cast to
 * BaseViewHolder<Any> so the untyped base adapter can bind the string items.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product.barcode

import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.BaseRecyclerAdapter
import com.velmetor.android.common.ui.adapter.BaseViewHolder

class BarcodesRecyclerAdapter(private val callback: BarcodeRecyclerCallback?) :
    BaseRecyclerAdapter() {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        @Suppress("UNCHECKED_CAST")
        return ViewHolder(parent, callback) as BaseViewHolder<Any>
    }
}
