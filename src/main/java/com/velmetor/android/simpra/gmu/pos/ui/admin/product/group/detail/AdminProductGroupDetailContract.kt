/*
 * MVP contract for the group detail screen: the view asks the presenter to set or re-read a
 * group's status by id, and gets the result through updatedProductGroupStatus.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.detail

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AdminProductGroupDetailContract {

    interface View : BaseView {
        fun updatedProductGroupStatus(updatedStatus: AdminProductGroup.Status)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * revertedStatus is the target status, already flipped by the caller.
         */
        fun updateProductGroupStatus(groupId: String, revertedStatus: AdminProductGroup.Status)
        fun updateCurrentProductGroupStatus(groupId: String)
    }
}
