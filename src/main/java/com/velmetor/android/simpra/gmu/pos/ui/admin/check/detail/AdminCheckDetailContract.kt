/*
 * Defines the contract between the check-detail screen and its presenter: the view asks for a
 * check, optionally with a refund action. The presenter answers through View methods.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.OptionItem
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AdminCheckDetailContract {
    interface Presenter : BasePresenter<View> {
        /**
         * The activity passes no action for the plain load when the presenter attaches, and passes
         * a refund action when the user chooses one.
         */
        fun getCheck(checkId: String, action: OptionItem.Action? = null)

        fun isGmuEnabled(): Boolean

        fun subscribeForRefundEvents()
    }

    interface View : BaseView {
        fun showCheckDetail(check: Check)
        fun checkRefunded(checkId: String)
        fun startRefund()
        fun startPartialRefund()
        fun showCheckOnGoingPartialRefundProcessError()
        fun showCheckOnGoingRefundProcessError()
    }
}
