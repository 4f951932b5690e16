/*
 * Fetches groups with the Assigned status page by page through the GetAdminProductGroupByStatus
 * use case and passes each successful result to the attached view. Page zero is reported as the
 * first page so the view replaces its list instead of appending.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.selection

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase.GetAdminProductGroupByStatus
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

class AdminProductGroupSelectionPresenter :
    BaseAbstractPresenter<AdminProductGroupSelectionContract.View>(),
    AdminProductGroupSelectionContract.Presenter {

    private val getProductGroupsByStatus by lazy { GetAdminProductGroupByStatus() }

    override fun getActiveProductGroups(pageNumber: Int) {
        getProductGroupsByStatus(this) {
            onSuccess { adminProductGroups ->
                view {
                    showProductGroups(
                        adminProductGroups = adminProductGroups,
                        isFirstPage = pageNumber == Int.ZERO
                    )
                }
            }
            params(
                GetAdminProductGroupByStatus.Params(
                    groupStatus = AdminProductGroup.Status.Assigned,
                    pageNumber = pageNumber
                )
            )
        }
    }
}
