/*
 * Binds the discount list screen: the presenter loads all discounts or deletes one by id, and the
 * view receives a loaded list only through showDiscounts.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AdminDiscountListContract {
    interface Presenter : BasePresenter<View> {
        fun getDiscounts()
        fun deleteDiscount(discountId: String)
    }

    interface View : BaseView {
        fun showDiscounts(discounts: List<AdminDiscount>)
    }
}
