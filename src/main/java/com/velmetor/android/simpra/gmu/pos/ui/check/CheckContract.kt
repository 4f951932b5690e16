/*
 * Declares the contract between the check screen's presenter and its view. The presenter receives
 * user actions, most of them keyed by a check id string. The view exposes callbacks for showing
 * the updated check, the payment buttons, dialogs and the payment screen. Neither interface holds
 * state, so implementations decide the call order.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItemCountModel
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface CheckContract {

    interface Presenter : BasePresenter<View> {
        fun isGmuEnabled(): Boolean
        fun getCheck(checkId: String)
        fun addItem(checkId: String, itemModel: CheckItemCountModel)
        fun removeItem(checkId: String, itemModel: CheckItemCountModel)
        /**
         * Takes the same product and quantity that View.openProductLongClickBottomSheetFragment
         * receives.
         */
        fun longClickProduct(product: Product, quantity: Double)
        fun updateCheckForPayment(
            checkId: String,
            paymentButtonResponse: PaymentButtonResponse
        )
        fun getPaymentButtons()
        /**
         * transactionId is nullable, so implementations must handle a check that has no
         * transaction id.
         */
        fun cancelCheck(checkId: String, transactionId: String?, isBasketDeletedByUser: Boolean)
        fun applyAccommodationTax(checkId: String, isSelected: Boolean)
        fun applyEsmm(checkId: String, isSelected: Boolean)
    }

    interface View : BaseView {
        fun checkDetailUpdated(check: Check)
        fun openProductLongClickBottomSheetFragment(product: Product, quantity: Double)
        fun showPaymentButtons(paymentButtons: List<PaymentButtonResponse>)
        fun showUndefinedPaymentButtonDialog()
        fun showBasketDeletedDialog()
        fun launchPaymentActivity(paymentButton: PaymentButtonResponse)
        fun showRemoveDiscountToRemoveItemDialog()
    }
}
