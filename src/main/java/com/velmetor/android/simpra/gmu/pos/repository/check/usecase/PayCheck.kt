/*
 * Routes a payment request for a check to its next step before any payment runs. That step is one
 * of three: start StartPaymentOperation directly, ask the UI through Callbacks for invoice, limit
 * or reversal handling, or cancel pending payments first. invoke checks, in order, whether the
 * whole check was paid before, whether pending payments exist, and then the payment kind. Cash and
 * credit card wait for a session check; with GMU enabled, startPayment then compares the amount
 * with the unpaid amount and the total with the final consumer limit. CancelPayments reports back
 * through onPaymentsCanceled, which runs invoke again with the same arguments.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import usecase.UseCaseRunner

class PayCheck(
    private val useCaseRunner: UseCaseRunner,
    private val callbacks: Callbacks
): CancelPayments.Callbacks {

    /**
     * Passes this PayCheck as the callbacks, so a finished cancellation lands in
     * onPaymentsCanceled.
     */
    private val cancelPayments by lazy {
        CancelPayments(useCaseRunner = useCaseRunner, callbacks = this)
    }

    private val startPaymentOperation by lazy {
        StartPaymentOperation(useCaseRunner, callbacks)
    }

    /**
     * Read once on first use, so a later change to Prefs.enableGmu is not seen by this instance.
     */
    private val isGmuEnabled by lazy {
        Prefs.enableGmu
    }

    operator fun invoke(check: Check, amount: Double, paymentDetail: PaymentDetail) {
        if (check.didUserPayAllCheckBefore) {
            if (!isGmuEnabled) { // no need for any extra operations, continue to start payment
                startPaymentOperation.invoke(check, amount, paymentDetail)
                return
            }
            // ask for invoice info dialog
            if (check.isTotalAmountOverTheLimit) {
                // Unlike the over-limit case in startPayment, this asks for invoice info and then
                // sending, and it passes the current transaction id.
                callbacks.amountOverLimit(
                    check,
                    SendInvoiceFragment.RequiredAction.REQUEST_INVOICE_INFO_THEN_SEND_INVOICE,
                    paymentDetail,
                    transactionId = CheckEventReceiver.currentTransactionId
                )
            } else {
                callbacks.showInvoiceDialog(check, paymentDetail)
            }
            return
        }

       // proceed to check if it has any pending payments
        val pendingPayments = check.pendingPayments
        if (pendingPayments.isNotEmpty()) {
            // Takes the first pending payment in list order that has both a user id and a payment
            // key. Such a payment leads to the reversal dialog instead of a cancellation.
            val lastReversiblePayment = pendingPayments.find {
                !it.userId.isNullOrEmpty() && !it.paymentKey.isNullOrEmpty()
            }
            if (lastReversiblePayment != null) {
                callbacks.showReversalFlowDialog()
            } else {
                // With no reversible payment, the pending payments go to CancelPayments, and
                // onPaymentsCanceled then re-enters invoke.
                cancelPayments.invoke(check, amount, pendingPayments, paymentDetail)
            }
        } else { // no pending payments
            continuePaymentFlow(check, amount, paymentDetail)
        }
    }

    /**
     * IstanbulCard and SlipInfo payments skip the session check and the invoice limit checks.
     */
    private fun continuePaymentFlow(check: Check, amount: Double, detail: PaymentDetail) {
        when (detail.paymentKind) {
            PaymentKind.Cash -> {
                // check if session is still having power
                checkIfPaymentAvailable(check, amount, detail)
            }
            PaymentKind.CreditCard -> {
                checkIfPaymentAvailable(check, amount, detail)
            }
            PaymentKind.IstanbulCard -> {
                startPaymentOperation.invoke(check, amount, detail)
            }
            PaymentKind.SlipInfo -> {
                startPaymentOperation.invoke(check, amount, detail)
            }
        }
    }

    private fun startPayment(check: Check, amount: Double, detail: PaymentDetail) {
        // Uses an exact Double comparison. With unpaidAmount 50.0, an amount of 50.0 takes the
        // remaining-amount branch and 20.0 is a partial payment. A zero amount always goes to the
        // partial branch.
        if (amount == check.unpaidAmount && amount != 0.0) { // if RemainingAmount is selected
            // check if total amount is under the limit
            if (check.totalAmount < Constants.INSTANCE.getFINAL_CONSUMER_AMOUNT_LIMIT()) {

                // A non-financial check paid by slip info skips the under-limit callback and
                // starts payment at once.
                if (detail.paymentKind == PaymentKind.SlipInfo &&
                    check.isCheckNonFinancial) {

                    startPaymentOperation.invoke(check, amount, detail)

                } else {
                    callbacks.amountUnderLimit(check, detail)
                }
            } else {
                callbacks.amountOverLimit(
                    check,
                    SendInvoiceFragment.RequiredAction.REQUEST_INVOICE_INFO,
                    paymentDetail = detail, transactionId = null
                )
            }
        } else { // partial payment
            startPaymentOperation.invoke(check, amount, detail)
        }
    }

    interface Callbacks: StartPaymentOperation.Callbacks {
        fun amountUnderLimit(check: Check, paymentDetail: PaymentDetail)
        fun amountOverLimit(
            check: Check,
            requiredAction: SendInvoiceFragment.RequiredAction,
            paymentDetail: PaymentDetail,
            transactionId: String?
        )
        fun showInvoiceDialog(check: Check, paymentDetail: PaymentDetail)

        fun showReversalFlowDialog()
    }

    /**
     * Re-runs the whole decision from the top, so the paid-before flag and the pending payments
     * are checked again on the same check object.
     */
    override fun onPaymentsCanceled(check: Check, amount: Double, paymentDetail: PaymentDetail) {
        // re-calling payCheck
        invoke(check, amount, paymentDetail)
    }

    private fun checkIfPaymentAvailable(check: Check, amount: Double, detail: PaymentDetail) {
        // Payment continues only inside this lambda, after the session check calls back. If it
        // never calls back, nothing starts.
        SimpraGmuPosCallbackManager.simpraGmuPosSessionCallback.onCheckCurrentUserSession {
            if (isGmuEnabled) {
                startPayment(check, amount, detail)
            } else {
                startPaymentOperation.invoke(check, amount, detail)
            }
        }
    }
}
