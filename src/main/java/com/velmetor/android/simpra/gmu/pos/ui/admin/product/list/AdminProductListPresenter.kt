/*
 * Loads pages of admin products and changes product statuses, passing results to the view and
 * broadcasting page-refresh events. getProducts loads by status alone, or by status within a group
 * when a group is given. Each item is wrapped in SelectableProduct, and the view is told whether
 * the page is the first one. Each use case is called with this presenter and given an onSuccess
 * block and params. Nothing is passed to the view or broadcast unless the call succeeds.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.list

import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.UpdateMultipleProductStatusesRequest
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.GetProductsByGroupId
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.GetProductsByStatus
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.UpdateMultipleProductStatuses
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.UpdateProductStatus
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.model.SelectableProduct
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

class AdminProductListPresenter : BaseAbstractPresenter<AdminProductListContract.View>(),
    AdminProductListContract.Presenter {
    /**
     * Use cases are created lazily, on first use, so a presenter builds only the ones it actually
     * calls.
     */
    private val getProductsByStatusUseCase: GetProductsByStatus by lazy { GetProductsByStatus() }
    private val getProductsByGroupIdUseCase: GetProductsByGroupId by lazy { GetProductsByGroupId() }
    private val updateProductStatusUseCase: UpdateProductStatus by lazy { UpdateProductStatus() }
    private val updateMultipleProductStatusesUseCase: UpdateMultipleProductStatuses by lazy { UpdateMultipleProductStatuses() }

    /**
     * A product becoming Available sends three refreshes: the active product list and both the
     * active and passive group pages. Any other status sends only PRODUCT_PASSIVE.
     */
    private fun triggerProductStatusChangedRefreshEvent(status: ProductStatus){
        if(status == ProductStatus.Available)
            sendRefreshPageEvents(RefreshPageType.PRODUCT_ACTIVE, RefreshPageType.PRODUCT_GROUP_ACTIVE, RefreshPageType.PRODUCT_GROUP_PASSIVE)
        else
            sendRefreshPageEvents(RefreshPageType.PRODUCT_PASSIVE)
    }


    override fun getProducts(
        productStatus: ProductStatus,
        group: AdminProductGroup?,
        pageNumber: Int
    ) {
        // A non-null group selects the group-filtered request, which needs group.id, and the
        // status filter still applies.
        if (group != null)
            getProductsByGroupId(pageNumber, productStatus, group)
        else
            getProductsByStatus(pageNumber, productStatus)
    }

    override fun updateMultipleProductStatuses(
        products: List<UpdateMultipleProductStatusesRequest.Product>,
        productStatus: ProductStatus
    ) {
        // No failure handler is set here, so neither the view nor the refresh events hear about
        // failed updates.
        updateMultipleProductStatusesUseCase(this) {
            onSuccess {
                view {
                    updatedMultipleProductStatuses(products)
                }
                triggerProductStatusChangedRefreshEvent(productStatus)
                // A batch update sends this extra event after the status-specific ones, which
                // single-product updates never send.
                sendRefreshPageEvents(RefreshPageType.MULTIPLE_PRODUCT_STATUS_UPDATED)
            }
            params(UpdateMultipleProductStatuses.Params(products, productStatus))
        }
    }

    override fun updateProductStatus(productId: String, productStatus: ProductStatus) {
        updateProductStatusUseCase(this) {
            onSuccess {
                view {
                    updatedProductStatus(productId)
                }
                triggerProductStatusChangedRefreshEvent(productStatus)
            }
            params(
                UpdateProductStatus.Params(
                    productId = productId,
                    productStatus = productStatus
                )
            )
        }
    }

    private fun getProductsByGroupId(
        pageNumber: Int,
        status: ProductStatus,
        group: AdminProductGroup
    ) {
        getProductsByGroupIdUseCase(this) {
            onSuccess { products ->
                view {
                    // The flag is true only for page zero, for example page 0 gives true and page
                    // 2 gives false.
                    showProducts(products.map {
                        // Each returned product is stamped with the requested group before
                        // wrapping, and the by-status path leaves this unset.
                        it.adminProductGroup = group
                        SelectableProduct(it)
                    }, pageNumber == Int.ZERO)
                }
            }
            params(GetProductsByGroupId.Params(group.id, status, pageNumber))
        }
    }

    private fun getProductsByStatus(pageNumber: Int, status: ProductStatus) {
        getProductsByStatusUseCase(this) {
            onSuccess { products ->
                view {
                    // Products are wrapped as returned, with no group attached.
                    showProducts(products.map {
                        SelectableProduct(it)
                    }, pageNumber == Int.ZERO)
                }
            }
            params(GetProductsByStatus.Params(status, pageNumber))
        }
    }

}
