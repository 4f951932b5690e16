/*
 * Links the group picker's two sides: the presenter fetches groups by page number, starting at
 * zero by default, and the view gets each page with a flag saying whether it is the first.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.selection

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

interface AdminProductGroupSelectionContract {

    interface View : BaseView {
        fun showProductGroups(adminProductGroups: List<AdminProductGroup>, isFirstPage: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getActiveProductGroups(pageNumber: Int = Int.ZERO)
    }
}
