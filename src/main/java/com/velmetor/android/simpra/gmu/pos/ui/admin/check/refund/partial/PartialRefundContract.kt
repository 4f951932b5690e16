/*
 * Declares the two sides of the partial refund screen. The view receives document lines and
 * payments to display, plus dialog and progress calls. The presenter loads payments for a check,
 * creates an expense slip and starts a refund for one payment with the chosen line ids and amount.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial

import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.model.SelectableDocumentLine
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

interface PartialRefundContract {

    interface View : BaseView {

        fun showDocumentLines(documentLines: List<SelectableDocumentLine>)

        fun showPayments(payments: List<Payment>)

        fun showEnterExpenseSlipIdDialog()

        fun showAllPaymentsRefundedDialog()

        fun showRefundFailedDialog()

        fun showRefundCompletedDialog()

        fun refundStarted()

        override fun gmuPropertiesUpdated(gmuProperties: GmuProperties) {
            super.gmuPropertiesUpdated(gmuProperties)
        }
    }

    interface Presenter : BasePresenter<PartialRefundContract.View> {

        fun setCheckId(checkId: String)

        /**
         * Only checkId is required and the refund fields default to null. This lets a plain reload
         * and a reload carrying a refund's payment, amount, line ids and status share one call.
         */
        fun getPayments(
            checkId: String,
            refundPaymentId: String? = null,
            refundAmount: Double? = null,
            refundDocumentLineIds: List<String>? = null,
            refundStatus: RefundStatus? = null,
        )

        /**
         * Takes the same refund data as startRefund, plus an expenseSlipId.
         */
        fun createExpenseSlip(
            checkId: String,
            payment: Payment,
            documentLineIds: List<String>,
            expenseSlipId: String,
            refundAmount: Double,
        )

        fun startRefund(payment: Payment, checkId: String, documentLineIds: List<String>, refundAmount: Double)
    }
}
