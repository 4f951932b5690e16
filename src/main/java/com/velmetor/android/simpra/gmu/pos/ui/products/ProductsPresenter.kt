/*
 * Drives the selling screen by turning product taps into item updates on the backend check. The
 * check is created on the first product and, with GMU on, a GMU transaction starts before any
 * items go out. A payment result from the host is applied and, when paid, sent to GMU; the check
 * is then reloaded to pick the outcome dialog. After an invoice is sent, the check is finalized
 * and closed, which clears it and finishes the screen. Shared state is the cached check, which
 * falls back to CheckEventReceiver, plus the stored payment result and a pending-item queue
 * guarded by two flags.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItemCountModel
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.toPaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.CancelCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.CheckClosedNotify
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.CheckFinalize
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.CreateCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetPaymentButtons
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.UpdateCheckItemCount
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.UpdatePaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.FinalizeGmuTransaction
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceDetail
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.SendPaymentToGmu
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.StartTransaction
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.repository.product.usecase.GetActiveProductGroups
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toGmuStoreInfo
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toInvoiceInfo
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toSimpraGmuPosInvoiceDetail
import com.velmetor.android.simpra.gmu.pos.utils.model.CheckFinalizeParamsCreator
import com.velmetor.android.simpra.gmu.pos.utils.model.SendPaymentToGmuParamsCreator
import com.velmetor.android.simpra.gmu.pos.utils.model.UpdatePaymentStatusCreator
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus

/**
 * Selling screen: product groups, adding products to the current check (created on the first
 * product), fast payment buttons and the result of a payment taken by the host.
 */
class ProductsPresenter : BaseAbstractPresenter<ProductsContract.View>(), ProductsContract.Presenter,
    CheckClosedNotify.Callbacks {

    /**
     * Each use case is built on first use, so none exists until its action runs.
     */
    private val getActiveProductGroupsUseCase by lazy { GetActiveProductGroups() }
    private val createCheckUseCase by lazy { CreateCheck() }
    private val startTransactionUseCase by lazy { StartTransaction() }
    private val updateCheckItemCountUseCase by lazy { UpdateCheckItemCount() }
    private val getCheckUseCase by lazy { GetCheck() }
    private val cancelCheckUseCase by lazy { CancelCheck() }
    private val finalizeGmuTransactionUseCase by lazy { FinalizeGmuTransaction() }
    private val getPaymentButtonsUseCase by lazy { GetPaymentButtons() }
    private val updatePaymentStatusUseCase by lazy { UpdatePaymentStatus() }
    private val sendPaymentToGmuUseCase by lazy { SendPaymentToGmu() }
    private val checkFinalizeUseCase by lazy { CheckFinalize() }
    private val getInvoiceDetailUseCase by lazy { GetInvoiceDetail() }
    /**
     * CheckClosedNotify gets this presenter in both argument positions. As its Callbacks, the
     * presenter is answered through onCheckClosed.
     */
    private val checkClosedNotify by lazy { CheckClosedNotify(this, this) }

    /**
     * Cached check. It is null before the first product and after a clear event, so most reads
     * fall back to CheckEventReceiver.getCurrentCheck().
     */
    private var check: Check? = null
    /**
     * The last result handed to setPaymentResult. Its checkId takes precedence over the current
     * check when the invoice is finalized and the check closed.
     */
    private var paymentResult: PaymentResult? = null
    /**
     * Kept from onInvoiceSent until invoiceSentDialogDismissed passes its fields on.
     */
    private var sentInvoiceInformation: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation? = null

    /** Products added while the check is being created; they go out once it exists. */
    private val pendingItems = arrayListOf<CheckItemCountModel>()
    /**
     * True while a create call is in flight, so taps made meanwhile only queue. Three quick taps
     * give one create and three queued entries.
     */
    private var isCreatingCheck = false
    /**
     * True while an item update is in flight, so at most one runs at a time.
     */
    private var isSendingItems = false

    /**
     * Throws when neither the cache nor the receiver holds a check, so callers need a check to
     * exist.
     */
    override fun getCheck(): Check =
        check ?: CheckEventReceiver.getCurrentCheck() ?: throw IllegalStateException("check can't be null")

    override fun setCheck(check: Check) {
        this.check = check
    }

    override fun loadProductGroups() {
        getActiveProductGroupsUseCase(this) {
            onSuccess { view { setProductGroups(it) } }
        }
    }

    /** Weighed and open-price products need an entry first; any other product adds one. */
    override fun clickProduct(product: Product) {
        if (product.isWeightItem || product.isOpenPriceItem) {
            view { openProductInfoEntryBottomSheetFragment(product) }
        } else {
            // A plain tap always adds quantity 1.0 at the product's own price.
            addProductToCheckItems(product, 1.0, null)
        }
    }

    override fun longClickProduct(product: Product) {
        // A long press does nothing unless bulk entry is on in Prefs and the product's required
        // info is item-based.
        if (Prefs.enableBulkProductEntry && ProductInfoEntryBottomSheet.RequiredInfo.getRequiredInfoIsItemBased(product)) {
            view { openProductLongClickBottomSheetFragment(product) }
        }
    }

    override fun clickSearchIcon() {
        view { openProductSearchActivity() }
    }

    override fun getPaymentButtons() {
        getPaymentButtonsUseCase(this) {
            onSuccess { view { showPaymentButtons(it) } }
            showProgress(false)
        }
    }

    override fun getInvoiceDetail(
        invoiceInfoHolder: InvoiceInfoHolder,
        detailCheck: SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck
    ) {
        // Without an ettn on the holder, no request is made and the host's print callback is not
        // called.
        val ettn = invoiceInfoHolder.invoiceInfo?.ettn ?: return
        getInvoiceDetailUseCase(this) {
            onSuccess {
                // With no print callback registered, the safe call drops the fetched detail.
                SimpraGmuPosCallbackManager.simpraGmuPosCheckPrintCallback?.invoiceDetailFetched(
                    it.toSimpraGmuPosInvoiceDetail(Prefs.gmuAuthorizeInfo.toGmuStoreInfo(), invoiceInfoHolder, detailCheck)
                )
            }
            params(GetInvoiceDetail.Params(ettn))
        }
    }

    override fun isGmuEnabled(): Boolean = Prefs.enableGmu

    /** Applies the payment result the host sent back, then shows the paid or unsuccessful dialog. */
    override fun updatePaymentStatus() {
        // With no stored result nothing happens, so setPaymentResult(null) only clears the result.
        val result = paymentResult ?: return
        updatePaymentStatusUseCase(this) {
            onSuccess {
                // Only a paid result goes to GMU, and only with GMU on; its outcome dialog then
                // waits for the GMU call to succeed. Every other result goes straight to the
                // outcome.
                if (result.isPaid && isGmuEnabled()) sendPaymentToGmu(result) else showPaymentOutcome(result)
            }
            params(UpdatePaymentStatusCreator.create(result))
        }
    }

    private fun sendPaymentToGmu(result: PaymentResult) {
        sendPaymentToGmuUseCase(this) {
            onSuccess { showPaymentOutcome(result) }
            params(SendPaymentToGmuParamsCreator.create(result))
        }
    }

    private fun showPaymentOutcome(result: PaymentResult) {
        // The check is fetched again by the result's checkId, so the dialog choice sees the
        // backend's state after the payment. The fresh check is broadcast to other listeners
        // before the dialog is picked.
        getCheckUseCase(this) {
            onSuccess { check ->
                sendCheckEvent(check)
                view {
                    when {
                        // The order matters. An unpaid result always gets the unsuccessful dialog,
                        // with an empty description when none came. A paid result on a fully paid
                        // check with GMU on gets the invoice question; its two answers open the
                        // invoice fragment either asking for info first or sending at once. A
                        // partial payment, or GMU off, gets the completed dialog.
                        !result.isPaid -> showUnsuccessfulPaymentDialog(check, result.description.orEmpty(), result.paymentStatus)
                        // The check is paid in full: with GMU on, the invoice step comes first.
                        check.didUserPayAllCheckBefore && isGmuEnabled() -> showDoYouWantToEnterInvoiceInfoDialog(
                            check,
                            { openSendInvoiceFragment(SendInvoiceFragment.RequiredAction.REQUEST_INVOICE_INFO_THEN_SEND_INVOICE, check, result.toPaymentDetail, result.transactionId) },
                            { openSendInvoiceFragment(SendInvoiceFragment.RequiredAction.SEND_INVOICE, check, result.toPaymentDetail, result.transactionId) }
                        )
                        else -> showPaymentCompletedDialog(check)
                    }
                }
            }
            params(GetCheck.Params(result.checkId))
        }
    }

    /** An OTP sent as SMS opens the verification sheet; anything else is shown as an error. */
    override fun handleError(throwable: Throwable) {
        // Only the GmuError's type is checked; any other GmuError type goes to displayError like
        // every other throwable.
        if (throwable is GmuError && throwable.errorType == ErrorType.OTP_CODE_SENT_AS_SMS) {
            view { showOptBottomSheetDialog(throwable.errorMessage.toString()) }
        } else {
            view { displayError(throwable) }
        }
    }

    override fun setCheckAmount() {
        // The receiver's check replaces the cache even when it is null, and the counter then shows
        // 0 items and 0.0.
        val current = CheckEventReceiver.getCurrentCheck()
        check = current
        view {
            setFabButtonCount(current?.getCheckItemCount() ?: 0)
            updateFabButtonTotalAmount(current?.totalAmount ?: 0.0)
        }
    }

    /**
     * Keeps the cache and the counter button in step with a check handed in from outside.
     */
    override fun checkUpdated(check: Check) {
        this.check = check
        view {
            setFabButtonCount(check.getCheckItemCount())
            updateFabButtonTotalAmount(check.totalAmount)
        }
    }

    override fun onInvoiceSent(information: SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation) {
        sentInvoiceInformation = information
        // Prefers the payment result's check. Without a result, getCheck() is used, and it throws
        // when no check is known.
        val checkId = paymentResult?.checkId ?: getCheck().id
        checkFinalizeUseCase(this) {
            // The invoice-sent dialog, with the invoice's HTML URL, shows only after finalization
            // succeeds.
            onSuccess { view { showInvoiceSentDialog(information.invoiceHtmlUrl) } }
            params(CheckFinalizeParamsCreator.create(checkId, information))
        }
    }

    override fun invoiceSentDialogDismissed() {
        val information = sentInvoiceInformation
        // Without stored invoice information, all four invoice fields go out as null and the check
        // is still closed.
        checkClosedNotify(
            checkId = paymentResult?.checkId ?: getCheck().id,
            invoiceInfo = information?.toInvoiceInfo(),
            simpraGmuPosInvoiceType = information?.docType,
            deviceZNumber = information?.deviceZNumber,
            gmuApiVersion = information?.gmuApiVersion
        )
    }

    override fun onCheckClosed() {
        // After closing, the current check is cleared as paid, both the open and closed check
        // lists are told to refresh, and then the screen finishes.
        sendClearCheckEvent(ClearCheckEventType.CHECK_PAID)
        sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS, RefreshPageType.CLOSED_CHECKS)
        view { finishActivity() }
    }

    override fun authorizationDone() {
        // A check already known at authorization gets a transaction started again; its success
        // also sends any queued items.
        loadProductGroups()
        (check ?: CheckEventReceiver.getCurrentCheck())?.let { startTransaction(it.id) }
    }

    override fun handleClearCheckEvent(eventType: ClearCheckEventType) {
        // Drops the cache and any queued items whatever the event type, and zeroes the counter.
        check = null
        pendingItems.clear()
        view {
            setFabButtonCount(0)
            updateFabButtonTotalAmount(0.0)
        }
    }

    override fun setPaymentResult(paymentResult: PaymentResult?) {
        this.paymentResult = paymentResult
        // Storing a result applies it at once.
        updatePaymentStatus()
    }

    override fun getPaymentResult(): PaymentResult? = paymentResult

    /** A check not paid at all is paid in full in place; after a partial payment the amount is asked. */
    override fun clickPaymentButton(paymentButton: PaymentButtonResponse) {
        // Ignored when there is no check or the check has no items.
        val current = check ?: CheckEventReceiver.getCurrentCheck() ?: return
        if (current.orderItems.isEmpty()) return
        view {
            // A check with no payments yet (null or empty) is paid in place for its whole
            // unpaidAmount; e.g. 50.0 unpaid gives a request for 50.0. Once any payment exists,
            // the payment screen opens for that button instead.
            if (current.payments.isNullOrEmpty()) {
                onPaymentRequest(current, current.unpaidAmount, paymentButton.toPaymentDetail, paymentResult)
            } else {
                openPaymentActivity(paymentButton)
            }
        }
    }

    override fun onClickBack() {
        val current = check ?: CheckEventReceiver.getCurrentCheck()
        // No check counts as an empty basket, so the screen closes without a warning.
        view { if (current?.orderItems.isNullOrEmpty()) goBack() else showBasketSaveWarningDialog() }
    }

    override fun setPaymentActions(check: Check) {
        checkUpdated(check)
        // A fully paid check hides the buttons; otherwise the buttons stored in Prefs are shown.
        view { if (check.didUserPayAllCheckBefore) hidePaymentButtons() else showPaymentButtons(Prefs.paymentButtons) }
    }

    /** Cancels the current check (and its GMU transaction when GMU is on), then leaves the screen. */
    override fun cancelCheck() {
        // Without a check there is nothing to cancel, so the screen just closes; return view {}
        // leaves the method there.
        val checkId = (check ?: CheckEventReceiver.getCurrentCheck())?.id ?: return view { goBack() }
        cancelCheckUseCase(this) {
            onSuccess {
                sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)
                // The transaction id is read only after the backend cancel succeeded. With GMU on
                // and a transaction known, the screen closes only after the GMU transaction is
                // finalized as CANCELED.
                val transactionId = CheckEventReceiver.currentTransactionId
                if (isGmuEnabled() && transactionId != null) {
                    // The qualified this passes the presenter, because inside the builder block
                    // this would be the block's receiver.
                    finalizeGmuTransactionUseCase(this@ProductsPresenter) {
                        onSuccess { checkCancelled() }
                        params(FinalizeGmuTransaction.Params(transactionId, checkId, TransactionStatus.CANCELED, "Canceled"))
                    }
                } else {
                    checkCancelled()
                }
            }
            params(CancelCheck.Params(checkId))
        }
    }

    private fun checkCancelled() {
        // The clear event marks the items as removed, unlike CHECK_PAID when a check closes.
        sendClearCheckEvent(ClearCheckEventType.CHECK_ITEMS_REMOVED)
        view { goBack() }
    }

    /** The counter button opens the check once it holds items. */
    override fun addItemsToCheck() {
        val current = check ?: CheckEventReceiver.getCurrentCheck()
        // Opens nothing while the check is missing or empty.
        if (current != null && current.orderItems.isNotEmpty()) view { openCheckActivity() }
    }

    /**
     * Adds the product to the check on the backend at once; the first product creates the check
     * (and starts its GMU transaction when GMU is on). A null price takes the product's price.
     */
    override fun addProductToCheckItems(product: Product, quantity: Double, price: Double?) {
        // Price order: the given price, else the product's price, else 0.0. E.g. an open price of
        // 12.5 wins over a product price of 3.0, and a null price with a product price of 3.0
        // gives 3.0.
        pendingItems.add(CheckItemCountModel(product.id, quantity, price ?: product.price ?: 0.0))
        // The counter grows at once, before the backend confirms.
        view { increaseFabButtonByQuantity(quantity) }
        val current = check ?: CheckEventReceiver.getCurrentCheck()
        // The item is queued first: the first product goes out once the check exists, and later
        // products join the next batch.
        if (current == null) createCheck() else sendPendingItems(current.id)
    }

    private fun createCheck() {
        // Only one create runs at a time; taps while it is in flight only queue their items.
        if (isCreatingCheck) return
        isCreatingCheck = true
        createCheckUseCase(this) {
            onSuccess { response ->
                isCreatingCheck = false
                // The new check is cached and broadcast before any item is sent. With GMU on,
                // items then wait for the transaction id; otherwise the queue goes out at once.
                Check.create(response.id).also {
                    check = it
                    sendCheckEvent(it)
                }
                if (isGmuEnabled()) startTransaction(response.id) else sendPendingItems(response.id)
            }
            // On failure the queued items are dropped, so the next tap starts a fresh create
            // holding only its own item.
            onError { error ->
                isCreatingCheck = false
                pendingItems.clear()
                view { showError(error) }
            }
        }
    }

    /**
     * GMU properties are broadcast with the new transaction id, then the queue is sent. If the
     * start fails, the items stay queued until the next add sends them to the existing check.
     */
    private fun startTransaction(checkId: String) {
        startTransactionUseCase(this) {
            onSuccess { transactionId ->
                sendGmuPropertiesEvent(GmuProperties(transactionId))
                sendPendingItems(checkId)
            }
            params(StartTransaction.Params(false, checkId))
        }
    }

    /** One item update at a time, so the backend's answers (each a whole check) arrive in order. */
    private fun sendPendingItems(checkId: String) {
        // Returns when nothing is queued or a call is already in flight. Items queued meanwhile
        // are picked up when that call completes.
        if (pendingItems.isEmpty() || isSendingItems) return
        isSendingItems = true
        // A snapshot is sent and the queue emptied, so later taps form the next batch. With A in
        // flight, B and C tapped meanwhile go out together as [B, C].
        val items = ArrayList(pendingItems)
        pendingItems.clear()
        updateCheckItemCountUseCase(this) {
            // Each answer is the whole check and is broadcast as it arrives.
            onSuccess { check -> sendCheckEvent(check) }
            onComplete {
                // The flag is reset before the recursive call, or the guard above would return at
                // once. The sent batch is already off the queue, so it is not sent again here.
                isSendingItems = false
                sendPendingItems(checkId)
            }
            params(UpdateCheckItemCount.Params(checkId, items))
        }
    }
}
