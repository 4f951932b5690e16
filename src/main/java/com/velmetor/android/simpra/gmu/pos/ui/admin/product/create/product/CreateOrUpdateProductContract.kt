/*
 * Defines the contract between the product create/edit screen and its presenter: the view asks the
 * presenter to load a product by id or to submit a create or update, and the presenter answers
 * through showProduct, createdProduct or updatedProduct.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface CreateOrUpdateProductContract {
    interface View : BaseView {
        fun showProduct(product: Product)
        fun createdProduct()
        fun updatedProduct()
    }

    interface Presenter : BasePresenter<View> {
        fun getProductById(productId: String)
        /**
         * netPrice and barcodes are nullable, so callers may pass null for them, while name, group
         * id, unit type and tax id are always non-null.
         */
        fun createProduct(
            name: String,
            adminProductGroupId: String,
            productUnitType: ProductUnitType,
            netPrice: Double?,
            adminTaxId: String,
            barcodes: ArrayList<String>?
        )

        /**
         * Unlike createProduct, this takes a status.
         */
        fun updateProduct(
            productId: String,
            name: String,
            adminProductGroupId: String,
            productUnitType: ProductUnitType,
            netPrice: Double?,
            adminTaxId: String,
            barcodes: ArrayList<String>?,
            status: Product.Status
        )
    }
}
