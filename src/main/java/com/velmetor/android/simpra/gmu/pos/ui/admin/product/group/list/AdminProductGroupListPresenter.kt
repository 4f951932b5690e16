/*
 * Connects the product group list view to three use cases: loading groups for one status page by
 * page, saving a new group order, and changing a single group's status. Each call hands the use
 * case this presenter plus a block that registers a success handler and the request params. Only
 * success is handled here, and the handler forwards the result to the view. The use cases are
 * created lazily on first use.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list

import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.GetAdminProductGroupByStatus
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.ResortProductGroups
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.UpdateProductGroupStatus
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

class AdminProductGroupListPresenter :
    BaseAbstractPresenter<AdminProductGroupListContract.View>(),
    AdminProductGroupListContract.Presenter {

    private val updateProductGroupStatus: UpdateProductGroupStatus by lazy { UpdateProductGroupStatus() }
    private val getProductGroupsByStatus: GetAdminProductGroupByStatus by lazy { GetAdminProductGroupByStatus() }
    private val resortProductGroups: ResortProductGroups by lazy { ResortProductGroups() }

    // region Presenter Functions

    override fun getProductGroupsByStatus(
        adminProductGroupStatus: AdminProductGroup.Status,
        pageNumber: Int
    ) {
        getProductGroupsByStatus.invoke(this) {
            onSuccess { adminProductGroups ->
                view {
                    // The second argument is true only for the first page: page 0 gives true, and
                    // a later page such as 2 gives false.
                    showProductGroups(adminProductGroups, pageNumber == Int.ZERO)
                }
            }
            params(GetAdminProductGroupByStatus.Params(adminProductGroupStatus, pageNumber))
        }
    }

    override fun resortGroups(adminProductGroups: MutableList<AdminProductGroup>) {
        resortProductGroups.invoke(this) {
            onSuccess {
                view {
                    // Redraws the list the caller passed in rather than reloading it, because the
                    // use case returns nothing the handler reads. Sorting mode is left only after
                    // the save succeeds.
                    showProductGroups(adminProductGroups, true)
                    revokeSortingMode()
                }
            }
            params(ResortProductGroups.Params(adminProductGroups))
        }
    }

    override fun updateProductGroupStatus(
        productGroupId: String,
        adminProductGroupStatus: AdminProductGroup.Status
    ) {

        updateProductGroupStatus.invoke(this) {
            onSuccess {
                view {
                    updatedProductGroupStatus(productGroupId)
                }
                // A status change moves a group from one list to the other, so refresh events go
                // to both the active and the passive pages.
                sendRefreshPageEvents(RefreshPageType.PRODUCT_GROUP_ACTIVE, RefreshPageType.PRODUCT_GROUP_PASSIVE)
            }
            params(UpdateProductGroupStatus.Params(productGroupId, adminProductGroupStatus))
        }
    }

    // endregion
}
