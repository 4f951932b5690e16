/*
 * Drives the payment screen from taking a payment to closing the check and showing the final
 * dialog. The view supplies the check and an optional payment result. Payment and closing work
 * goes to lazily built use cases, and this presenter receives their callbacks. When GMU is enabled
 * in Prefs, the user is routed through invoice dialogs to the send-invoice fragment. finalize
 * keeps the returned invoice details so the close notification and the last dialog can reuse them.
 * setCheck must run before any path that reads check, or an IllegalStateException is thrown.
 */
package com.velmetor.android.simpra.gmu.pos.ui.payment.make

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.CheckClosedNotify
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.FinalizeCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.PayCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.StartPaymentOperation
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toInvoiceInfo
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.utils.ModuleUtils
import java.util.Date

class MakePaymentPresenter : BaseAbstractPresenter<MakePaymentContract.View>(),
        MakePaymentContract.Presenter,
        CheckClosedNotify.Callbacks, PayCheck.Callbacks,
        FinalizeCheck.Callbacks {

    /**
     * Backing field for the check getter at the bottom, which throws when it is still null.
     */
    private var safeCheck: Check? = null
    /**
     * When set, its checkId and transactionId take precedence over check.id and the receiver's
     * current transaction id in finalize.
     */
    private var paymentResult: PaymentResult? = null
    /**
     * These invoice fields are overwritten on every finalize call and become null when finalize
     * gets no information. notifyOnCheckClosedCallback and the completion dialogs read them
     * afterwards.
     */
    private var sentInvoiceInfoHolder: InvoiceInfo? = null
    private var sentInvoiceDocType: InvoiceDocType? = null
    private var deviceZNumber: Int? = null
    private var gmuApiVersion: String? = null
    private var customerTaxNo: String? = null
    /**
     * Each use case is created on first invocation with this presenter for both constructor
     * arguments, and is then called with invoke syntax.
     */
    private val checkClosedNotify: CheckClosedNotify by lazy {
        CheckClosedNotify(this, this)
    }
    private val payCheck: PayCheck by lazy {
        PayCheck(this, this)
    }
    private val startPaymentOperation: StartPaymentOperation by lazy {
        StartPaymentOperation(this, this)
    }
    private val finalizeCheck: FinalizeCheck by lazy {
        FinalizeCheck(this, this)
    }

    override fun finishView(resultCode: Int?) {
        view {
            finishView(resultCode)
        }
    }

    override fun setCheck(check: Check) {
        safeCheck = check
    }

    override fun setPaymentResult(paymentResult: PaymentResult?) {
        this.paymentResult = paymentResult
    }

    override fun showInvoiceDialog(check: Check, paymentDetail: PaymentDetail) {
        // With GMU disabled, no invoice is involved: finalize runs with null, so a fresh UUID and
        // the current time fill the invoice fields.
        if (isGmuEnabled()) {
            view {
                // Both answers open the send-invoice fragment with the current transaction id. Yes
                // asks for invoice info before sending, and no sends straight away.
                showDoYouWantToEnterInvoiceInfoDialog(positiveClick = {
                    openSendInvoiceFragment(
                            check,
                            SendInvoiceFragment.RequiredAction.REQUEST_INVOICE_INFO_THEN_SEND_INVOICE,
                            paymentDetail,
                            CheckEventReceiver.currentTransactionId
                    )
                }, negativeClick = {
                    openSendInvoiceFragment(
                            check,
                            SendInvoiceFragment.RequiredAction.SEND_INVOICE,
                            paymentDetail,
                            CheckEventReceiver.currentTransactionId
                    )
                })
            }
        } else finalize(null)
    }

    override fun amountOverLimit(
            check: Check,
            action: SendInvoiceFragment.RequiredAction,
            paymentDetail: PaymentDetail,
            transactionId: String?,
    ) {
        view { openSendInvoiceFragment(check, action, paymentDetail, transactionId) }
    }

    /**
     * Declining here skips the fragment and starts payment for the whole unpaid amount. Accepting
     * only requests invoice info and passes no transaction id.
     */
    override fun amountUnderLimit(check: Check, paymentDetail: PaymentDetail) {
        view {
            showDoYouWantToEnterInvoiceInfoDialog(
                    positiveClick = {
                        openSendInvoiceFragment(
                                check,
                                SendInvoiceFragment.RequiredAction.REQUEST_INVOICE_INFO,
                                paymentDetail,
                                null
                        )
                    },
                    negativeClick = {
                        startPaymentOperation(
                                check,
                                check.unpaidAmount,
                                paymentDetail
                        )
                    }
            )
        }
    }

    override fun onSendInvoice(
            check: Check,
            paymentDetail: PaymentDetail,
            transactionId: String
    ) {
        view {
            openSendInvoiceFragment(
                    check,
                    SendInvoiceFragment.RequiredAction.SEND_INVOICE,
                    paymentDetail,
                    transactionId
            )
        }
    }

    override fun isGmuEnabled(): Boolean {
        return Prefs.enableGmu
    }

    /**
     * Stores the invoice details first, so they are kept even when the method returns before
     * finalizing.
     */
    override fun finalize(information: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation?) {
        sentInvoiceInfoHolder = information?.toInvoiceInfo()
        sentInvoiceDocType = information?.docType
        deviceZNumber = information?.deviceZNumber
        gmuApiVersion = information?.gmuApiVersion
        customerTaxNo = information?.customerTaxNo
        // Falls back to the stored check, which throws if setCheck was never called.
        val checkId = paymentResult?.checkId ?: check.id
        // With no transaction id from either source, returns without calling finalizeCheck, so no
        // completion dialog follows from this path.
        val transactionId = paymentResult?.transactionId ?: CheckEventReceiver.currentTransactionId
        ?: return
        // A missing ettn gets a new UUID. A missing invoiceDate gets the current time in the
        // ISO-like pattern. If getLocaleTime yields null, orEmpty passes an empty string.
        finalizeCheck(
                checkId = checkId,
                transactionId = transactionId,
                invoiceNo = information?.invoiceNo,
                ettn = information?.ettn ?: ModuleUtils.newUUID(),
                invoiceDate = information?.invoiceDate
                        ?: DateUtils.getLocaleTime(
                                Date(),
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        )?.let {
                            DateUtils.format(
                                    it,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                            )
                        }.orEmpty(),
                htmlUrl = information?.invoiceHtmlUrl,
                pdfUrl = information?.invoicePdfUrl
        )
    }

    /**
     * Sends the invoice data saved by the last finalize. All of it is null if finalize ran without
     * information or has not run.
     */
    override fun notifyOnCheckClosedCallback() {
        checkClosedNotify(
                checkId = check.id,
                invoiceInfo = sentInvoiceInfoHolder,
                simpraGmuPosInvoiceType = sentInvoiceDocType,
                deviceZNumber = deviceZNumber,
                gmuApiVersion = gmuApiVersion
        )
    }

    /**
     * Clears the paid check, then refreshes both the open and closed check lists before closing
     * the screen.
     */
    override fun onCheckClosed() {
        sendClearCheckEvent(ClearCheckEventType.CHECK_PAID)
        sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS, RefreshPageType.CLOSED_CHECKS)
        view { finishView() }
    }

    /**
     * Pays against the stored check, unlike pay, which takes the check as an argument.
     */
    override fun createPayment(paidAmount: Double, paymentDetail: PaymentDetail) {
        startPaymentOperation(check, paidAmount, paymentDetail)
    }

    override fun pay(check: Check, paidAmount: Double, paymentDetail: PaymentDetail) =
            payCheck(check, paidAmount, paymentDetail)

    override fun showPartialPaymentPaidDialog() {
        view { showPartialPaymentPaidDialog() }
    }

    override fun showReversalFlowDialog() {
        view { showReversalFlowDialog() }
    }

    /**
     * Both this and onCheckFinalized end in the same dialog choice, based on the stored invoice
     * URL.
     */
    override fun onTransactionFinished() {
        completeInvoiceProcess(sentInvoiceInfoHolder?.htmlUrl)
    }

    override fun onPaymentError(error: Throwable) = view { showError(error) }

    override fun onCheckFinalized(checkId: String) {
        completeInvoiceProcess(sentInvoiceInfoHolder?.htmlUrl)
    }

    /**
     * A null or blank URL shows the plain finished dialog, for example after finalize(null) when
     * GMU is off; otherwise the invoice-sent dialog receives the URL.
     */
    private fun completeInvoiceProcess(invoiceUrl: String?) {
        if (invoiceUrl.isNullOrBlank()) {
            view { showTransactionFinishedDialog() }
        } else {
            view { showInvoiceSentDialog(invoiceUrl) }
        }
    }

    /**
     * Recomputed on every read, so a later setCheck changes which check the following steps use.
     */
    private val check get() = safeCheck ?: throw IllegalStateException("check can't be null on payment flow")
}
