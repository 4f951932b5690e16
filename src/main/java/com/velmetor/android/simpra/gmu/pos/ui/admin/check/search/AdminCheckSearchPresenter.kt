/*
 * Presenter for the admin check search screen, driving three use cases that are each built lazily
 * on first use and run with this presenter plus an onSuccess handler and params. getCheck branches
 * on the check's status: an Open check is sent as an event and then either starts a transaction or
 * goes straight to products, depending on the Prefs flag; any other status shows the check's
 * detail. Search results are narrowed to the requested statuses. While a view is attached, refund
 * events are forwarded to it.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.search

import com.velmetor.android.simpra.gmu.pos.receivers.refund.RefundEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo.CheckStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.SearchCheckStatus
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.StartTransaction
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AdminCheckSearchPresenter : BaseAbstractPresenter<AdminCheckSearchContract.View>(),
    AdminCheckSearchContract.Presenter {

    private val searchCheckStatues by lazy {
        SearchCheckStatus()
    }

    private val getCheckUseCase by lazy {
        GetCheck()
    }

    private val startTransactionUseCase by lazy {
        StartTransaction()
    }

    override fun getCheck(checkId: String) {
        getCheckUseCase(this) {
            onSuccess { check ->
                if (check.status == CheckStatus.Open) {
                    sendCheckEvent(check)
                    // The check event is sent before either branch, so it fires whether or not a
                    // transaction is started.
                    if(isGmuEnabled()) startTransaction(checkId) else view { navigateToProducts() }
                } else
                    view { showCheckDetail(check) }
            }
            params(GetCheck.Params(checkId))
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        presenterViewCoroutineScope.launch {
            // SharedFlow collection never completes on its own, so this keeps forwarding refunds
            // while presenterViewCoroutineScope is active.
            RefundEventReceiver.sharedFlow.collect {
                view { checkRefunded(it) }
            }
        }
    }

    override fun searchCheckStatuses(checkNumber: Int, checkStatuses: List<CheckStatus>, pageNumber: Int) {
        searchCheckStatues(this) {
            onSuccess {
                // Keep only the checks whose status was requested
                val checkStatusInfo = it.filter { info -> checkStatuses.contains(info.status) }
                // Filtering happens after paging, so a page can show fewer rows than the use case
                // returned; the flag is true only when pageNumber equals Int.ZERO.
                view { showSearchedChecks(checkStatusInfo, pageNumber == Int.ZERO) }
            }
            params(SearchCheckStatus.Params(checkNumber, pageNumber))
        }
    }

    override fun startTransaction(checkId: String) {
        startTransactionUseCase(this) {
            onSuccess {
                // The properties event is sent before navigation, so it precedes the products
                // screen.
                sendGmuPropertiesEvent(GmuProperties(it))
                view { navigateToProducts() }
            }
            params(StartTransaction.Params(false, checkId))
        }
    }

    /**
     * Read on every call, so a changed preference applies to the next getCheck.
     */
    override fun isGmuEnabled(): Boolean = Prefs.enableGmu

}
