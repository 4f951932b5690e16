/*
 * Defines both sides of the payment screen: presenter calls that start, continue and close a
 * payment for a check, and view calls that show the resulting dialogs or open the invoice screen.
 * The fragment calls presenter methods from its lifecycle and child callbacks, and the presenter
 * answers through the View methods.
 */
package com.velmetor.android.simpra.gmu.pos.ui.payment.make

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult

interface MakePaymentContract {

    interface Presenter : BasePresenter<View> {
        /**
         * The fragment passes the sent invoice's information here once the invoice screen reports
         * it was sent.
         */
        fun finalize(sentInvoiceInformation: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation?)
        /**
         * The fragment calls this only on first creation, after setCheck and setPaymentResult.
         */
        fun pay(check: Check, amount: Double, paymentDetail: PaymentDetail)
        fun setCheck(check: Check)
        /**
         * This is the payment entry used after the invoice step; it takes no check, so the
         * presenter uses the one set through setCheck.
         */
        fun createPayment(amount: Double, paymentDetail: PaymentDetail)
        fun notifyOnCheckClosedCallback()
        fun setPaymentResult(paymentResult: PaymentResult?)
        fun isGmuEnabled(): Boolean
    }

    interface View : BaseView {
        fun showTransactionFinishedDialog()
        fun showPartialPaymentPaidDialog()
        fun showInvoiceSentDialog(redirectUrl: String?)
        fun showDoYouWantToEnterInvoiceInfoDialog(positiveClick: () -> Unit, negativeClick: () -> Unit)
        fun showReversalFlowDialog()
        fun openSendInvoiceFragment(check: Check, requiredAction: SendInvoiceFragment.RequiredAction, paymentDetail: PaymentDetail, transactionId: String?)
    }
}
