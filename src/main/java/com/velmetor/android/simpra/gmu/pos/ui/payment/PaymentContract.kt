/*
 * Defines how the payment screen and its presenter talk to each other. The view shows the check's
 * amounts, the pay button state and payment requests. The presenter receives typed amounts, check
 * updates and the pay command.
 */
package com.velmetor.android.simpra.gmu.pos.ui.payment

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface PaymentContract {

    interface View : BaseView {
        fun setPayButtonState(enabled: Boolean)
        fun setViewState(check: Check)
        fun onPaymentRequest(
            check: Check,
            paymentAmount: Double,
            paymentDetail: PaymentDetail
        )

        /**
         * Only delegates to BaseView's default, so the inherited behaviour is kept unchanged.
         */
        override fun gmuPropertiesUpdated(gmuProperties: GmuProperties) {
            super.gmuPropertiesUpdated(gmuProperties)
        }
    }

    interface Presenter : BasePresenter<View> {
        fun setAmount(amount: Double)
        /**
         * setCheck only stores the check, while updateCheck also redraws the view and may start
         * payment.
         */
        fun setCheck(check: Check)
        fun updateCheck(check: Check)
        fun pay()
    }
}
