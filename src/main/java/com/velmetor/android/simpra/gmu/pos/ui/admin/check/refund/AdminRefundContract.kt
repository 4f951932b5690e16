/*
 * Declares the two sides of the admin refund screen for a single check. The View shows one bottom
 * sheet or dialog per step: choosing between cancel and refund, entering an expense slip number,
 * confirming a card, cash-only or e-invoice refund, and reporting completion. The Presenter takes
 * the check id and a starting status, then receives each choice the user makes in those dialogs.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund

import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType

interface AdminRefundContract {

    /**
     * Each method here only displays a step. The user's answer comes back through one of the
     * Presenter calls below.
     */
    interface View : BaseView {
        fun showCancelOrRefundSelectionBottomSheet(invoiceDocType: InvoiceDocType)
        fun showEnterExpenseSlipIdBottomSheet()
        fun showConfirmCreditCardPaymentRefundDialog(payment: Payment)
        fun showConfirmOnlyCashPaidCheckRefundDialog()
        fun showConfirmRefundingEInvoicePaymentDialog()
        fun showRefundCompletedDialog()
    }

    interface Presenter : BasePresenter<View> {
        fun setCheckId(checkId: String)
        /**
         * Both arguments may be null, which is what the fragment passes when it is created with
         * only a check id.
         */
        fun startRefundProcess(
            refundStatus: RefundStatus?,
            refundedPaymentId: String?,
        )

        fun checkPaymentType()
        fun startCreditCardRefund(payment: Payment)
        fun finalizeRefundProcess()
        fun getInvoiceInfo(checkId: String)
        /**
         * Reached only from the cancel branch, after the user has typed a cancel reason.
         */
        fun cancelInvoice(
            checkId: String,
            cancelReason: String,
            invoiceDocType: InvoiceDocType,
        )

        fun refundPaymentTransaction(paymentTransactionId: String)
        /**
         * Left at the defaults this is a full refund with no amount, document lines or payment
         * transaction.
         */
        fun createExpenseSlip(
            checkId: String,
            expenseSlipId: String,
            refundType: RefundType = RefundType.Full,
            paymentRefundAmount: Double? = null,
            documentLineIds: List<String>? = null,
            paymentTransactionId: String? = null,
        )
    }
}
