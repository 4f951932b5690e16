package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open

import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

interface AdminOpenCheckListContract {

    interface View : BaseView {
        fun showOpenChecks(checkStatuses: MutableList<CheckStatusInfo>, replaceItems: Boolean)
        fun navigateToProducts()
    }

    interface Presenter : BasePresenter<View> {

        fun isGmuEnabled(): Boolean
        /**
         * pageNumber defaults to zero, so a call with no argument loads the first page of open
         * checks.
         */
        fun getOpenCheckStatuses(pageNumber: Int = Int.ZERO)
        /**
         * Opening a check for more items ends in navigateToProducts on the view.
         */
        fun startTransaction(checkId: String)
        fun getCheck(checkId: String)
    }
}
