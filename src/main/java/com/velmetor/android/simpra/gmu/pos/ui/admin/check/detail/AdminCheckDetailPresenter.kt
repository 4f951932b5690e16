/*
 * Loads a check by id and, based on the action the screen was opened with, tells the view to start
 * a full or partial refund, show a refund-in-progress error, or show the check detail. A partial
 * refund first needs a second lookup of the invoice's refund info. Each result reaches the view
 * only through view { } calls. Refund events from RefundEventReceiver are forwarded once
 * subscribeForRefundEvents has been called.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail

import com.velmetor.android.simpra.gmu.pos.receivers.refund.RefundEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceInfoForRefund
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.orFalse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AdminCheckDetailPresenter : BaseAbstractPresenter<AdminCheckDetailContract.View>(),
    AdminCheckDetailContract.Presenter {

    /**
     * Built on first use, then reused for every later lookup.
     */
    private val getCheck by lazy { GetCheck() }

    private val getInvoiceInfoForRefund by lazy { GetInvoiceInfoForRefund() }

    /**
     * Chooses a path for the loaded check: a full refund, CHECK_PARTIAL_REFUND for a partial refund, and
     * any other action or null to show the detail.
     */
    override fun getCheck(checkId: String, action: OptionItem.Action?) {
        getCheck(this) {
            onSuccess { check ->
                // The first declared action starts a full refund
                if (action == OptionItem.Action.values()[0]) {
                    // A null flag counts as not partially refunded, so the full refund goes ahead.
                    if (check.isPartialRefunded == true)
                        view { showCheckOnGoingPartialRefundProcessError() }
                    else
                        view { startRefund() }
                } else if (action == OptionItem.Action.CHECK_PARTIAL_REFUND) {
                    startPartialRefundIfAvailable(check)
                } else {
                    view { showCheckDetail(check) }
                }
            }
            params(GetCheck.Params(checkId))
        }
    }

    fun startPartialRefundIfAvailable(check: Check) {
        getInvoiceInfoForRefund(this) {
            onSuccess {
                // For example, a payment already refunded on a check not marked as partially
                // refunded gives the error. With no refunded payments, or an empty payment list,
                // the partial refund starts.
                if (it.payments.any { it.isRefunded == true } && !check.isPartialRefunded.orFalse)
                    view { showCheckOnGoingRefundProcessError() }
                else
                    view { startPartialRefund() }
            }
            params(
                GetInvoiceInfoForRefund.Params(
                    check.id
                )
            )
        }
    }

    /**
     * Read from Prefs on every call, so a changed setting takes effect on the next check.
     */
    override fun isGmuEnabled(): Boolean = Prefs.enableGmu

    override fun subscribeForRefundEvents() {
        presenterViewCoroutineScope.launch {
            // collectLatest cancels an unfinished block when a newer event arrives. Each call to
            // this method adds another collector.
            RefundEventReceiver.sharedFlow.collectLatest {
                view { checkRefunded(it) }
            }
        }
    }

}
