/*
 * Presenter for the admin list of closed checks. It pages closed checks into the view, decides
 * whether a refund may start, passes refund events to the view, and fetches invoice details for
 * printing. Printing runs as a chain: getInvoiceDetailForPrinting loads the check,
 * getCheckInvoiceDetail needs the invoice ettn to request the detail, and setInvoiceDetailFetched
 * merges check and detail for the print callback. Each use case is called with this presenter and
 * a block that sets its success handler and params.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.closed

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.receivers.refund.RefundEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Refundability
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheckStatusList
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceDetail
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceInfoForRefund
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toGmuStoreInfo
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toInvoiceDetailCheck
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toSimpraGmuPosInvoiceDetail
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDetail
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AdminClosedCheckListPresenter :
    BaseAbstractPresenter<AdminClosedCheckListContract.View>(),
    AdminClosedCheckListContract.Presenter {

    /**
     * Each use case is created lazily on its first call and then reused for every later request
     * from this presenter.
     */
    private val getCheckStatuses: GetCheckStatusList by lazy { GetCheckStatusList() }
    private val getInvoiceInfoForRefund: GetInvoiceInfoForRefund by lazy { GetInvoiceInfoForRefund() }
    private val getInvoiceDetail: GetInvoiceDetail by lazy { GetInvoiceDetail() }
    private val getCheck: GetCheck by lazy { GetCheck() }

    /**
     * The ettn is the key for the invoice detail request. A check with no invoice info, or one
     * without an ettn, gets an error on the view and sends no request.
     */
    internal fun getCheckInvoiceDetail(check: Check) {
        if (check.invoiceInfo?.ettn == null) {
            view { showCheckHasNoInvoiceError() }
            return
        }
        val ettn = check.invoiceInfo.ettn
        getInvoiceDetail(this) {
            onSuccess { setInvoiceDetailFetched(check, it) }
            params(GetInvoiceDetail.Params(ettn))
        }
    }

    /**
     * The same InvoiceInfoHolder goes both to the outer conversion and into the ClosedCheck, so
     * both carry the same invoice info. If no print callback is registered, the safe call means
     * nothing is delivered.
     */
    internal fun setInvoiceDetailFetched(check: Check, invoiceDetailRes: InvoiceDetail) {
        val simpraGmuPosInvoiceInfoHolder = InvoiceInfoHolder(
            check.invoiceInfo,
            invoiceDetailRes.customerTaxNo,
            InvoiceType.fromDocType(invoiceDetailRes.docTypeEnum)
        )
        // Store info is read from the saved authorization on every call, so it reflects the
        // current Prefs value.
        val gmuStoreInfo = Prefs.gmuAuthorizeInfo.toGmuStoreInfo()

        with(SimpraGmuPosCallbackManager) {
            simpraGmuPosCheckPrintCallback?.invoiceDetailFetched(
                simpraGmuPosInvoiceDetail = invoiceDetailRes.toSimpraGmuPosInvoiceDetail(
                    gmuStoreInfo = gmuStoreInfo,
                    invoiceInfoHolder = simpraGmuPosInvoiceInfoHolder,
                    check = SimpraGmuPosCheckClosedCallback.ClosedCheck(
                        checkId = check.id,
                        orderNumber = check.orderNumber,
                        orderItems = check.orderItems,
                        subAmount = check.subAmount,
                        discountAmount = check.discountAmount,
                        totalAmount = check.totalAmount,
                        payments = check.payments ?: emptyList(),
                        discounts = check.discounts,
                        invoice = simpraGmuPosInvoiceInfoHolder,
                        gmuStoreInfo = gmuStoreInfo,
                        exemptionTaxTotalAmount = check.exemptionTaxTotalAmount,
                        withholdingTaxTotalAmount = check.withholdingTaxTotalAmount,
                        deviceZNumber = invoiceDetailRes.deviceZNumber,
                        gmuApiVersion = invoiceDetailRes.gmuApiVersion
                    ).toInvoiceDetailCheck()
                )
            )
        }
    }

    /**
     * Loads the check by id, then continues in getCheckInvoiceDetail with the loaded check.
     */
    override fun getInvoiceDetailForPrinting(checkId: String) {
        getCheck(this) {
            onSuccess { getCheckInvoiceDetail(it) }
            params(GetCheck.Params(checkId))
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Each attach launches a new collector in the view's scope. Every check id emitted by
        // RefundEventReceiver is passed to the view's checkRefunded.
        presenterViewCoroutineScope.launch {
            RefundEventReceiver.sharedFlow.collect { checkId ->
                view {
                    checkRefunded(checkId)
                }
            }
        }
    }

    override fun startRefundProcess(
        checkId: String,
        refundability: Refundability,
        isFullCheck: Boolean,
        isPartialRefundStarted: Boolean
    ) {
        // Any refundability other than REFUNDABLE ends with an authorization error, whatever the
        // other flags are.
        when (refundability) {
            Refundability.REFUNDABLE -> {
                // A partial refund (the third argument false) lets the server's refund info decide
                // whether to continue. A full refund starts at once with the partial flag false.
                if (!isFullCheck) {
                    controlIsCheckInOnGoingRefundProcess(checkId, isPartialRefundStarted)
                } else {
                    view { startRefundProcess(checkId, false) }
                }
            }
            else -> {
                view {
                    showRefundAuthorizationError()
                }
            }
        }
    }

    /**
     * Example: payments [refunded, not refunded] with isPartialRefundStarted false shows the
     * ongoing-refund error. The same payments with it true start the refund with true. A null
     * isRefunded does not count as refunded.
     */
    private fun controlIsCheckInOnGoingRefundProcess(checkId: String, isPartialRefundStarted: Boolean) {
        getInvoiceInfoForRefund(this) {
            onSuccess {
                // A payment already refunded means a refund is in progress unless a partial refund was started
                if (it.payments.any { payment -> payment.isRefunded == true } && !isPartialRefundStarted) {
                    view { showCheckOnGoingRefundProcessError() }
                } else {
                    view { startRefundProcess(checkId, true) }
                }
            }
            params(GetInvoiceInfoForRefund.Params(checkId))
        }
    }

    /**
     * The view is told this is the first page only when pageNumber equals Int.ZERO. Every other
     * page number is passed as a later page.
     */
    override fun getClosedChecks(pageNumber: Int) {
        getCheckStatuses(this) {
            onSuccess {
                view {
                    showClosedChecks(
                        checks = it,
                        isFirstPage = pageNumber == Int.ZERO
                    )
                }
            }
            // The request is always limited to checks in the Closed status.
            params(
                GetCheckStatusList.Params(
                    checkStatus = CheckStatusInfo.CheckStatus.Closed,
                    pageNumber = pageNumber
                )
            )
        }
    }

    /**
     * Reads the stored GMU flag from Prefs on each call, so changes take effect without recreating
     * the presenter.
     */
    override fun isGmuEnabled(): Boolean {
        return Prefs.enableGmu
    }
}
