/*
 * The MVP contract for the applied-discount screen. The View receives the discount list and a
 * notice that a removal finished, and the Presenter accepts a request to remove one discount.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount.applied

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AppliedDiscountListContract {

    interface View : BaseView {
        fun setDiscounts(discounts: List<AdminDiscount>)
        fun discountRemoved()
    }

    interface Presenter : BasePresenter<View> {
        fun removeDiscount(discount: AdminDiscount)
    }
}
