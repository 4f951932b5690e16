/*
 * Runs the partial refund screen for one check: it loads the check's payments and document lines,
 * sends each chosen payment either to an external card refund callback or to expense slip entry,
 * then records the expense slip. hasMarkedAsPartialRefundedCheck is shared state. getPayments and
 * markCheckAsPartialRefunded set it, and createExpenseSlip reads it, so the check is marked as
 * partially refunded at most once per presenter. The expected order is getPayments first, then
 * startRefund for a chosen payment, then createExpenseSlip once the view has an expense slip id.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosRefundCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.model.mapToGmuPosPaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.MarkCheckAsPartialRefunded
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.Refund
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.CreateExpenseSlip
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceInfoForRefund
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.model.SelectableDocumentLine
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment
import com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType
import com.velmetor.android.simpra.gmu.utils.paymentOrderId
import com.velmetor.android.simpra.gmu.utils.paymentSessionToken

internal class PartialRefundPresenter : BaseAbstractPresenter<PartialRefundContract.View>(),
    PartialRefundContract.Presenter {
    /**
     * Each use case is built lazily on its first invocation and then reused for every later call.
     */
    private val getInvoiceInfoForRefund by lazy { GetInvoiceInfoForRefund() }
    private val createExpenseSlip by lazy { CreateExpenseSlip() }
    private val refund by lazy { Refund() }
    private val markCheckAsPartialRefunded by lazy { MarkCheckAsPartialRefunded() }

    private var checkId = ""
    /**
     * A true value makes createExpenseSlip skip the mark call. For example, the first slip with
     * false calls markCheckAsPartialRefunded and then shows the dialog, while a second slip
     * afterwards shows the dialog directly.
     */
    internal var hasMarkedAsPartialRefundedCheck = false

    override fun createExpenseSlip(
        checkId: String,
        payment: Payment,
        documentLineIds: List<String>,
        expenseSlipId: String,
        refundAmount: Double
    ) {
        createExpenseSlip.invoke(this) {
            onSuccess {
                // This branch avoids marking the same check twice. The completion dialog is shown
                // only after any needed mark succeeds.
                if (hasMarkedAsPartialRefundedCheck) {
                    view { showRefundCompletedDialog() }
                } else {
                    markCheckAsPartialRefunded(checkId)
                }
            }
            params(
                CreateExpenseSlip.Params(
                    checkId = checkId,
                    expenseSlipId = expenseSlipId,
                    refundType = RefundType.Partial,
                    paymentRefundAmount = refundAmount,
                    documentLineIds = documentLineIds,
                    paymentTransactionId = payment.id,
                )
            )
        }
    }

    /**
     * A non-empty refundDocumentLineIds makes this call also report the result of a refund for
     * those lines, after reloading the payments.
     */
    override fun getPayments(
        checkId: String,
        referenceId: String?,
        amount: Double?,
        refundDocumentLineIds: List<String>?,
        refundStatus: RefundStatus?
    ) {
        setCheckId(checkId)

        getInvoiceInfoForRefund.invoke(this) {
            onSuccess { response ->
                response.payments.apply {
                    // A null isRefunded counts as unrefunded here, as in startRefund, so only a list
                    // of true entries goes straight to the full refund.
                    val hasUnrefundedPayment = any { it.isRefunded != true }
                    // Only ever set, never cleared: a previous partial refund stays remembered
                    if (any { it.refundedAmount > 0.0 }) hasMarkedAsPartialRefundedCheck = true
                    // An empty payments list also lands here, because any on an empty list is
                    // false. In that case the whole check goes to refund instead of the selection
                    // screen.
                    if (!hasUnrefundedPayment) {
                        refund(checkId)
                    } else {
                        view { showPayments(response.payments) }
                        view { showDocumentLines(response.documentLines.map { SelectableDocumentLine(it) }) }
                        // Null and empty line ids both skip the result dialogs. Every status other
                        // than Success, including null, shows the failure dialog.
                        if (refundDocumentLineIds.orEmpty().isNotEmpty()) {
                            when (refundStatus) {
                                RefundStatus.Success -> {
                                    view { showEnterExpenseSlipIdDialog() }
                                }
                                else -> view { showRefundFailedDialog() }
                            }
                        }
                    }
                }
            }
            params(GetInvoiceInfoForRefund.Params(checkId))
        }
    }

    override fun setCheckId(checkId: String) {
        this.checkId = checkId
    }

    /**
     * Credit card and IstanbulCard payments that are not yet refunded go to the external refund
     * callback. Every other payment, including an already refunded card, goes straight to expense
     * slip entry.
     */
    override fun startRefund(
        payment: Payment,
        checkId: String,
        documentLineIds: List<String>,
        refundAmount: Double
    ) {
        if (
            (payment.paymentKind == PaymentKind.CreditCard || payment.paymentKind == PaymentKind.IstanbulCard)
            && payment.isRefunded != true
        ) {
            val paymentOrderId = payment.paymentOrderId
            val paymentSessionToken = payment.paymentSessionToken

            // If no refund callback is registered, the safe call does nothing, but refundStarted
            // on the next step still runs.
            SimpraGmuPosCallbackManager.simpraGmuPosRefundCallback?.onStartRefund(
                checkId,
                payment.run {
                    SimpraGmuPosRefundCallback.RefundablePayment(
                        id,
                        amount,
                        paymentKind.mapToGmuPosPaymentKind(),
                        provisionCode,
                        creditCardPaymentType,
                        creditCardNumberMasked,
                        orderId = paymentOrderId,
                        paymentSessionToken = paymentSessionToken,
                    )
                },
                refundAmount,
                documentLineIds
            )
            view { refundStarted() }
        } else {
            // The expense slip dialog opens only inside the session check callback, so it is never
            // shown unless that callback is invoked.
            SimpraGmuPosCallbackManager.simpraGmuPosSessionCallback.onCheckCurrentUserSession {
                view { showEnterExpenseSlipIdDialog() }
            }
        }
    }

    private fun markCheckAsPartialRefunded(checkId: String) {
        // This runs only from createExpenseSlip, after a slip has been created. The flag is set
        // only on success, so a failed mark leaves it false and the next slip tries the mark
        // again.
        markCheckAsPartialRefunded.invoke(this) {
            onSuccess {
                hasMarkedAsPartialRefundedCheck = true
                view { showRefundCompletedDialog() }
            }
            params(MarkCheckAsPartialRefunded.Params(checkId))
        }
    }

    private fun refund(checkId: String) {
        // This is reached only from getPayments when no payment is left unrefunded. It refunds the
        // whole check by its id and does not take a payment or line ids.
        refund.invoke(this) {
            onSuccess {
                view { showAllPaymentsRefundedDialog() }
            }
            params(Refund.Params(checkId))
        }
    }
}
