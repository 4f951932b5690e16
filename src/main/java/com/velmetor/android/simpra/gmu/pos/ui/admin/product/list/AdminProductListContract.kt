/*
 * Sets out what passes between the admin product list view and its presenter. The view calls
 * getProducts with a status, an optional group and a page, and receives SelectableProduct lists
 * through showProducts. Status changes go through updateProductStatus for one product or
 * updateMultipleProductStatuses for several. Results come back through updatedProductStatus and
 * updatedMultipleProductStatuses.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.UpdateMultipleProductStatusesRequest
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.model.SelectableProduct
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

interface AdminProductListContract {

    interface View : BaseView {

        fun showProducts(products: List<SelectableProduct>, isRefresh: Boolean)

        fun updatedProductStatus(productId: String)

        fun updatedMultipleProductStatuses(products: List<UpdateMultipleProductStatusesRequest.Product>)
    }

    interface Presenter : BasePresenter<View> {

        /**
         * Page defaults to zero and group to null; showProducts' isRefresh flag tells the view
         * whether to replace the current list or add to it.
         */
        fun getProducts(
            status: ProductStatus,
            group: AdminProductGroup? = null,
            page: Int = Int.ZERO
        )

        fun updateProductStatus(
            productId: String,
            status: ProductStatus
        )

        /**
         * Every product in the list is given the same single status.
         */
        fun updateMultipleProductStatuses(
            products: List<UpdateMultipleProductStatusesRequest.Product>,
            status: ProductStatus
        )
    }
}
