/*
 * Loads pages of open checks for the admin list and opens a chosen check. getOpenCheckStatuses
 * passes each page to the view with a flag that is true only for page zero. getCheck loads the
 * check, sends a check event, then either starts a GMU transaction when Prefs.enableGmu is set or
 * navigates straight to products. On success, startTransaction sends GmuProperties with the
 * returned transaction id and only then navigates, so in GMU mode navigation waits on two
 * successful calls.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open

import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheckStatusList
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.StartTransaction
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

class AdminOpenCheckListPresenter : BaseAbstractPresenter<AdminOpenCheckListContract.View>(),
    AdminOpenCheckListContract.Presenter {

    /**
     * Each use case is built lazily on first use and invoked with this presenter as its first
     * argument.
     */
    private val getCheckStatusesUseCase by lazy { GetCheckStatusList() }
    private val getCheckUseCase by lazy { GetCheck() }
    private val startTransactionUseCase by lazy { StartTransaction() }

    override fun getCheck(checkId: String) {
        getCheckUseCase(this) {
            onSuccess { check ->
                sendCheckEvent(check)
                // The check event is sent before branching, so both modes emit it; with GMU
                // enabled, navigation is deferred to startTransaction's success handler.
                if (isGmuEnabled()) startTransaction(checkId)
                else view { navigateToProducts() }

            }
            params(GetCheck.Params(checkId))
        }
    }

    override fun startTransaction(checkId: String) {
        startTransactionUseCase(this) {
            onSuccess { transactionId ->
                sendGmuPropertiesEvent(GmuProperties(transactionId))
                view { navigateToProducts() }
            }
            params(StartTransaction.Params(false, checkId))
        }
    }

    override fun getOpenCheckStatuses(pageNumber: Int) {
        getCheckStatusesUseCase(this) {
            onSuccess { checkList ->
                view { showOpenChecks(checkList.toMutableList(), pageNumber == Int.ZERO) }
            }
            // Only Open status is requested, and pageNumber is forwarded unchanged; for example,
            // page 0 gives the view a true flag and page 1 gives false.
            params(GetCheckStatusList.Params(CheckStatusInfo.CheckStatus.Open, pageNumber))
        }
    }

    /**
     * getCheck reads this once the check loads, to choose between starting a transaction and
     * navigating directly.
     */
    override fun isGmuEnabled() = Prefs.enableGmu
}
