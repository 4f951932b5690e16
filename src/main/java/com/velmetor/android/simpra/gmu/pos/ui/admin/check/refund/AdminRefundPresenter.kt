/*
 * Runs the admin refund flow for a check by loading the invoice's payments and refunding the ones
 * that carry a provision code one at a time through an external refund callback. It then either
 * cancels the invoice or creates an expense slip, and marks the check as refunded. Control loops:
 * startRefundProcess authorizes the SDK, getInvoiceInfo reloads the payments, and checkPaymentType
 * picks the next unrefunded, refundable payment. A Success status passed to startRefundProcess
 * records that transaction and starts the loop again. setCheckId must be called before
 * startRefundProcess.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosRefundCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.model.mapToGmuPosPaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.Refund
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.CancelInvoice
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.CreateExpenseSlip
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceInfoForRefund
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.InitAndAuthorizeGmuSdk
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.RefundPaymentTransaction
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment
import com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType
import com.velmetor.android.simpra.gmu.utils.paymentOrderId
import com.velmetor.android.simpra.gmu.utils.paymentSessionToken

internal class AdminRefundPresenter : BaseAbstractPresenter<AdminRefundContract.View>(), AdminRefundContract.Presenter {
    /**
     * Each use case is built on first use and then reused for the presenter's lifetime.
     */
    private val refund by lazy { Refund() }
    private val initAndAuthorizeGmuSdk by lazy { InitAndAuthorizeGmuSdk() }
    private val getInvoiceInfoForRefund by lazy { GetInvoiceInfoForRefund() }
    private val createExpenseSlip by lazy { CreateExpenseSlip() }
    private val refundPaymentTransaction by lazy { RefundPaymentTransaction() }
    private val cancelInvoice by lazy { CancelInvoice() }
    /**
     * fetchedPayments and invoiceDocType are overwritten on every invoice load, so
     * checkPaymentType always sees the latest payment states. Reading either one before the first
     * load throws.
     */
    private lateinit var fetchedPayments: List<Payment>
    private lateinit var invoiceDocType: InvoiceDocType
    /**
     * This id is read by startRefundProcess and triggerRefundCallback, so setCheckId has to run
     * before either of them.
     */
    private lateinit var checkId: String
    /**
     * Set once a payment transaction has been refunded. From then on, invoice info skips the
     * e-invoice confirmation dialog and goes straight to the next payment.
     */
    private var isOngoingRefundProcess = false

    override fun getInvoiceInfo(checkId: String) {
        getInvoiceInfoForRefund.invoke(this) {
            onSuccess { response ->
                fetchedPayments = response.payments
                invoiceDocType = response.invoiceDocType
                if (isOngoingRefundProcess) checkPaymentType()
                else {
                    view {
                        // On a first pass, an EInvoice check waits for the admin's confirmation.
                        // Any other document type moves straight on to picking a payment.
                        when (response.invoiceDocType) {
                            InvoiceDocType.EInvoice -> showConfirmRefundingEInvoicePaymentDialog()
                            else -> checkPaymentType()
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

    override fun checkPaymentType() {
        // Without any payment carrying a provision code, the check was paid in cash only
        if (fetchedPayments.firstOrNull { it.provisionCode != null } != null) {
            // A null isRefunded counts as not refunded, and a null isRefundable counts as not
            // refundable. For example, with payments [card refunded, card refundable], the second
            // one is chosen. With every payment refunded, the flow finalizes.
            val payment = fetchedPayments.firstOrNull {
                it.isRefunded != true && it.isRefundable == true
            }
            if (payment != null) startRefund(payment)
            else finalizeRefundProcess()
        } else view { showConfirmOnlyCashPaidCheckRefundDialog() }
    }

    override fun startCreditCardRefund(payment: Payment) {
        // For credit cards, startRefund shows a dialog instead of refunding. This method runs the
        // same callback that other payment kinds get directly.
        triggerRefundCallback(payment)
    }

    override fun finalizeRefundProcess() {
        // The final step runs only inside the session-check callback. E-archive invoices offer a
        // choice between cancelling and refunding, and all other types go straight to entering an
        // expense slip id.
        SimpraGmuPosCallbackManager.simpraGmuPosSessionCallback.onCheckCurrentUserSession {
            view {
                if (invoiceDocType == InvoiceDocType.EArchive) {
                    showCancelOrRefundSelectionBottomSheet(invoiceDocType)
                } else showEnterExpenseSlipIdBottomSheet()
            }
        }
    }

    override fun createExpenseSlip(
        checkId: String, expenseSlipId: String, refundType: RefundType,
        paymentRefundAmount: Double?, documentLineIds: List<String>?, paymentTransactionId: String?
    ) {
        createExpenseSlip.invoke(this) {
            // The check's refund is recorded only after the slip has been created. No failure
            // branch is set, so the completion dialog appears only when both calls succeed.
            onSuccess { refund.invoke(this@AdminRefundPresenter) {
                    onSuccess { view { showRefundCompletedDialog() } }
                    params(Refund.Params(checkId))
                }
            }
            params(
                CreateExpenseSlip.Params(
                    checkId, expenseSlipId, refundType, paymentRefundAmount, documentLineIds, paymentTransactionId
                )
            )
        }
    }

    override fun refundPaymentTransaction(paymentTransactionId: String) {
        refundPaymentTransaction.invoke(this) {
            onSuccess {
                // The flag is set before restarting so that the invoice reload skips the e-invoice
                // confirmation and goes on to the next payment.
                isOngoingRefundProcess = true
                startRefundProcess(null, null)
            }
            params(RefundPaymentTransaction.Params(paymentTransactionId))
        }
    }

    override fun startRefundProcess(status: RefundStatus?, refundedPaymentId: String?) {
        initAndAuthorizeGmuSdk.invoke(this) {
            onSuccess {
                // A null status means a fresh start or a follow-up after a recorded refund, so the
                // invoice is loaded again. Any status other than Success ends the screen.
                if (status == null) getInvoiceInfo(checkId)
                else if (status == RefundStatus.Success) refundPaymentTransaction(refundedPaymentId!!)
                else view { finishView() }
            }
        }
    }

    override fun cancelInvoice(checkId: String, cancelReason: String, invoiceDocType: InvoiceDocType) {
        cancelInvoice.invoke(this) {
            onSuccess {
                refund.invoke(this@AdminRefundPresenter) {
                    onSuccess {
                        view { showRefundCompletedDialog() }
                    }
                    params(Refund.Params(checkId))
                }
            }
            // An empty cancel reason is sent as null.
            params(CancelInvoice.Params(checkId, cancelReason.ifEmpty { null }, invoiceDocType))
        }
    }

    private fun startRefund(payment: Payment) {
        // Only CreditCard payments wait for confirmation. Every other kind starts the refund
        // callback immediately.
        when (payment.paymentKind) {
            PaymentKind.CreditCard -> view { showConfirmCreditCardPaymentRefundDialog(payment) }
            else -> triggerRefundCallback(payment)
        }
    }

    private fun triggerRefundCallback(payment: Payment) {
        val paymentOrderId = payment.paymentOrderId
        val paymentSessionToken = payment.paymentSessionToken
        // When no refund callback is registered, the ?. call does nothing and no further step
        // runs. The payment's full amount is passed both inside RefundablePayment and as the
        // amount to refund.
        SimpraGmuPosCallbackManager.simpraGmuPosRefundCallback?.onStartRefund(
            checkId,
            SimpraGmuPosRefundCallback.RefundablePayment(
                payment.id,
                payment.amount,
                payment.paymentKind.mapToGmuPosPaymentKind(),
                payment.provisionCode,
                payment.creditCardPaymentType,
                payment.creditCardNumberMasked,
                paymentOrderId,
                paymentSessionToken
            ),
            payment.amount
        )
    }
}
