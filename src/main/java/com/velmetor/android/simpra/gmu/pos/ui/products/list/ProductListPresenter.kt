/*
 * Runs the GetProducts use case for one page of a group and passes the result to the view.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products.list

import com.velmetor.android.simpra.gmu.pos.repository.product.usecase.GetProducts
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class ProductListPresenter : BaseAbstractPresenter<ProductListContract.View>(), ProductListContract.Presenter {

    private val getProducts: GetProducts by lazy {
        GetProducts()
    }

    override fun loadProducts(productGroupId: String, pageNumber: Int, reset: Boolean) {
        getProducts(this) {
            // On success, the reset flag from the caller is passed through unchanged, so the view
            // knows whether to replace or append.
            onSuccess { products -> view { setProducts(products.products, reset) } }
            params(GetProducts.Params(productGroupId, pageNumber))
        }
    }

}
