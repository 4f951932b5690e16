/*
 * Pairs the search screen's view and presenter: the presenter runs product queries and the view
 * receives the matching products.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.search

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface ProductSearchContract {
    interface View : BaseView {
        fun setProducts(products: List<Product>)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Takes a nullable query.
         */
        fun loadProducts(query: String?)
    }
}
