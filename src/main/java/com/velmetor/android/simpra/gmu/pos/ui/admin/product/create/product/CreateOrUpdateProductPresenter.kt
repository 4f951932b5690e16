/*
 * Presenter for the product create/edit screen: it runs a create, load or update use case and
 * reports the outcome to the view. Each method invokes its use case with the presenter itself and
 * a block that registers a success handler and sets the parameters. On success, it notifies the
 * view and then sends refresh events so that other product list pages reload.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product

import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.CreateProduct
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.GetProductById
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.UpdateProduct
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import java.util.ArrayList

class CreateOrUpdateProductPresenter : BaseAbstractPresenter<CreateOrUpdateProductContract.View>(),
    CreateOrUpdateProductContract.Presenter {

    /**
     * Lazy, so each use case is built only on first use; a screen that only loads a product never
     * constructs the create or update use cases.
     */
    private val createProduct: CreateProduct by lazy { CreateProduct() }
    private val updateProduct: UpdateProduct by lazy { UpdateProduct() }
    private val getProduct: GetProductById by lazy { GetProductById() }

    override fun createProduct(
        name: String,
        productGroupId: String,
        unit: ProductUnitType,
        price: Double?,
        valueAddedTaxId: String,
        barcodes: ArrayList<String>?
    ) {
        createProduct(this) {
            onSuccess {
                view { createdProduct() }
                // The create parameters carry no status, so both the active and passive lists are
                // refreshed.
                sendRefreshPageEvents(RefreshPageType.PRODUCT_ACTIVE, RefreshPageType.PRODUCT_PASSIVE)
            }
            // The unit is sent as its key, not as the enum.
            params(CreateProduct.Params(name, productGroupId, unit.key, price, valueAddedTaxId, barcodes))
        }
    }

    override fun getProductById(productId: String) {
        getProduct(this) {
            // The loaded product is handed unchanged to the view to fill the form.
            onSuccess { result ->
                view { showProduct(result) }
            }
            params(GetProductById.Params(productId))
        }
    }

    override fun updateProduct(
        productId: String,
        name: String,
        productGroupId: String,
        unit: ProductUnitType,
        price: Double?,
        taxId: String,
        barcodes: ArrayList<String>?,
        productStatus: Product.Status
    ) {
        updateProduct(this) {
            onSuccess {
                view { updatedProduct() }
                // Search results are refreshed on every update; then only one status list is
                // refreshed, for example Enabled gives SEARCH then ACTIVE, and any other status
                // gives SEARCH then PASSIVE.
                sendRefreshPageEvents(RefreshPageType.PRODUCT_SEARCH)
                if (productStatus == Product.Status.Enabled) {
                    sendRefreshPageEvents(RefreshPageType.PRODUCT_ACTIVE)

                } else {
                    sendRefreshPageEvents(RefreshPageType.PRODUCT_PASSIVE)
                }
            }
            // The status is not part of these parameters; here it only picks which list to
            // refresh.
            params(UpdateProduct.Params(productId, name, productGroupId, unit.key, price, taxId, barcodes))
        }
    }
}
