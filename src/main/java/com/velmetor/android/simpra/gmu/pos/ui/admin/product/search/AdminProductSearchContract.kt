/*
 * Pairs a view and a presenter for product search: the presenter takes a query and an optional
 * group id, and it replies through setProducts.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.search

import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AdminProductSearchContract {
    interface View : BaseView {
        fun setProducts(products: List<Product>)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * productGroupId defaults to null.
         */
        fun loadProducts(query: String, productGroupId: String? = null)
    }
}
