/*
 * Declares the presenter and view pair for the product group list. The presenter loads groups by
 * status page by page, saves a new order and changes one group's status. The view receives the
 * loaded lists, the id of an updated group and a request to end sorting mode.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup.Status
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

interface AdminProductGroupListContract {
    interface Presenter : BasePresenter<View> {
        /**
         * pageNumber defaults to zero, so callers can omit it.
         */
        fun getProductGroupsByStatus(status: Status, pageNumber: Int = Int.ZERO)
        /**
         * Receives a MutableList, so the implementation can change the caller's list.
         */
        fun resortGroups(groups: MutableList<AdminProductGroup>)
        fun updateProductGroupStatus(id: String, status: Status)
    }

    interface View : BaseView {
        fun showProductGroups(adminProductGroups: List<AdminProductGroup>, isReset: Boolean)
        /**
         * Only the group id comes back, not the new status.
         */
        fun updatedProductGroupStatus(productGroupId: String)
        fun revokeSortingMode()
    }
}
