/*
 * Fetches one page of refunded checks through the GetCheckStatusList use case and hands the result
 * to the view. The page number is passed on unchanged. Only page 0 is reported as the first page,
 * and that is what makes the view replace its list instead of appending to it.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.full

import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheckStatusList
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class AminFullRefundCheckListPresenter : BaseAbstractPresenter<AdminFullRefundCheckListContract.View>(),
    AdminFullRefundCheckListContract.Presenter {

    /**
     * Created on first use and then reused for every page request.
     */
    private val getCheckStatuses by lazy { GetCheckStatusList() }

    override fun getRefundCheckStatuses(pageNumber: Int) {
        getCheckStatuses(this) {
            onSuccess {
                view {
                    showRefundChecks(it, isFirstPage = pageNumber == 0)
                }
            }
            params(GetCheckStatusList.Params(CheckStatusInfo.CheckStatus.Refunded, pageNumber))
        }
    }
}
