/*
 * Builds the grid's view holders from the adapter's product list. Each holder gets the click
 * callback and a Handler bound to the main looper.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.list

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.velmetor.android.common.ui.adapter.AdapterItemSetter
import com.velmetor.android.simpra.gmu.pos.callback.ProductRecyclerCallback
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product

class ProductsRecyclerAdapter(
    items: MutableList<Product> = mutableListOf(),
    private val callback: ProductRecyclerCallback
) : AdapterItemSetter<Product>(items) {

    /**
     * This adapter creates one Handler and shares it with every view holder it makes.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent, callback, handler)
    }

}
