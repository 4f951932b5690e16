/*
 * Links the discount edit screen and its presenter. The view asks the presenter to load, create or
 * update a discount. The presenter replies through showDiscount after a load and through
 * updatedOrCreatedDiscount after a save.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.create

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface CreateOrUpdateDiscountContract {
    interface Presenter : BasePresenter<View> {
        fun getDiscountById(discountId: String)
        /**
         * A null value marks a dynamic discount. Percents arrive as fractions.
         */
        fun createDiscount(name: String, type: AdminDiscount.DiscountType, value: Double?)
        fun updateDiscount(
            discountId: String,
            name: String,
            type: AdminDiscount.DiscountType,
            value: Double?
        )
    }

    interface View : BaseView {
        fun showDiscount(discount: AdminDiscount)
        fun updatedOrCreatedDiscount()
    }
}
