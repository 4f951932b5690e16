/*
 * Presenter for a product group detail screen that reads and changes a group's status through two
 * use cases and passes the outcome to the view. Fetching by id shows the status stored on the
 * returned group. Changing status shows the requested status once the update succeeds, then sends
 * refresh events to other pages. Both use cases are created lazily on first use and run with this
 * presenter as their owner.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.detail

import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.GetAdminProductGroupById
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.UpdateProductGroupStatus
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class AdminProductGroupDetailPresenter : BaseAbstractPresenter<AdminProductGroupDetailContract.View>(),
    AdminProductGroupDetailContract.Presenter {

    private val updateProductGroupStatus: UpdateProductGroupStatus by lazy { UpdateProductGroupStatus() }
    private val getAdminProductGroupById: GetAdminProductGroupById by lazy { GetAdminProductGroupById() }

    override fun updateCurrentProductGroupStatus(currentProductGroupId: String) {
        // Shows the status carried by the fetched group rather than any value held locally.
        getAdminProductGroupById(this, {
            onSuccess { updatedProductGroup ->
                view { updatedProductGroupStatus(updatedStatus = updatedProductGroup.status) }
            }
            params(GetAdminProductGroupById.Params(productGroupId = currentProductGroupId))
        })
    }

    override fun updateProductGroupStatus(productGroupId: String, adminProductGroupStatus: AdminProductGroup.Status) {
        updateProductGroupStatus(this, {
            onSuccess {
                // Uses the requested status rather than reading it back, so it relies on the
                // update applying the value as sent.
                view { updatedProductGroupStatus(updatedStatus = adminProductGroupStatus) }
                // Refreshes both active and passive lists for groups and products, so any screen
                // listing them by status can reload.
                sendRefreshPageEvents(RefreshPageType.PRODUCT_GROUP_ACTIVE,
                                      RefreshPageType.PRODUCT_GROUP_PASSIVE,
                                      RefreshPageType.PRODUCT_ACTIVE,
                                      RefreshPageType.PRODUCT_PASSIVE)
            }
            params(UpdateProductGroupStatus.Params(productGroupId = productGroupId,
                                                       adminProductGroupStatus = adminProductGroupStatus))
        })
    }
}
