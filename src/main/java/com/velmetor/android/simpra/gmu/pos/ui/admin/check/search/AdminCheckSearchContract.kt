/*
 * Contract between the admin check search screen and its presenter. The presenter runs searches,
 * check loading and transaction start, and answers through the View callbacks, which update the
 * list, open details or navigate.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.search

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

interface AdminCheckSearchContract {
    interface View : BaseView {
        fun checkRefunded(checkId: String)
        fun navigateToProducts()
        fun showCheckDetail(check: Check)
        /**
         * isRefresh tells the view whether to replace the current list or append to it.
         */
        fun showSearchedChecks(checkStatusList: List<CheckStatusInfo>, isRefresh: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getCheck(checkId: String)
        fun isGmuEnabled(): Boolean
        /**
         * Callers leave page at its default for a new search and pass an explicit page when
         * loading more.
         */
        fun searchCheckStatuses(
            checkNumber: Int,
            statuses: List<CheckStatusInfo.CheckStatus>,
            page: Int = Int.ZERO
        )
        fun startTransaction(checkId: String)
    }
}
