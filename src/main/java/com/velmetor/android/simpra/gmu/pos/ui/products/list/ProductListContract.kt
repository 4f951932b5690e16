/*
 * Pairs a view and presenter for a paged product list: the presenter loads one page of a product
 * group, and the view replaces or appends those products.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.list

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

interface ProductListContract {
    interface View : BaseView {
        fun setProducts(products: List<Product>, reset: Boolean = false)
    }

    interface Presenter : BasePresenter<View> {
        fun loadProducts(productGroupId: String, pageNumber: Int = Int.ZERO, reset: Boolean = false)
    }
}
