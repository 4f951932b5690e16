package com.velmetor.android.simpra.gmu.pos.ui.discount.available

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AvailableDiscountListContract {

    interface View : BaseView {
        fun setDiscounts(discounts: List<AdminDiscount>)

        fun discountApplied()

        fun showDiscountAlreadyAppliedError()

        /**
         * The override only forwards to the BaseView default.
         */
        override fun gmuPropertiesUpdated(gmuProperties: GmuProperties) {
            super.gmuPropertiesUpdated(gmuProperties)
        }
    }

    interface Presenter : BasePresenter<View> {
        fun getAllAppliableDiscounts()

        /**
         * replace tells whether a discount already on the check is removed before this one is
         * applied; without it an applied discount is reported as an error.
         */
        fun applyDiscount(discount: AdminDiscount, replace: Boolean)
    }
}
