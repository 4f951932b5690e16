/*
 * MVP contract for the product group sheet. The view asks the presenter to create or update a
 * group, and the presenter calls the matching view method once that succeeds.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.group

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface CreateOrUpdateProductGroupContract {

    interface Presenter : BasePresenter<View> {
        fun createProductGroup(name: String)
        /**
         * The id and status come from the existing group and the name from the input field.
         */
        fun updateProductGroup(id: String, name: String, status: AdminProductGroup.Status)
    }

    interface View : BaseView {
        fun createdProductGroup()
        fun updatedProductGroup()
    }
}
