/*
 * Defines the MVP pair for product-group search: the presenter is asked to load groups for a query
 * string, and the view takes the resulting list through setProductGroups.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.search

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AdminProductGroupSearchContract {
    interface View : BaseView {
        fun setProductGroups(products: List<AdminProductGroup>)
    }

    interface Presenter : BasePresenter<View> {
        fun loadProductGroups(searchQuery: String)
    }
}
