/*
 * Declares the view and presenter contract for the admin list of closed checks. The presenter
 * loads checks page by page and hands each page to the view with a first-page flag. It also starts
 * refunds and reports refund errors or a refunded check back through the view's callbacks.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.closed

import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Refundability
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

interface AdminClosedCheckListContract {

    interface View : BaseView {
        fun showClosedChecks(checks: List<CheckStatusInfo>, isFirstPage: Boolean)
        fun showCheckOnGoingRefundProcessError()
        fun showCheckHasNoInvoiceError()
        fun startRefundProcess(checkId: String, isPartialRefund: Boolean)
        fun showRefundAuthorizationError()
        fun checkRefunded(checkId : String)
    }

    interface Presenter : BasePresenter<View> {
        fun isGmuEnabled(): Boolean
        /**
         * pageNumber defaults to zero, so a call with no argument loads the first page of closed
         * checks.
         */
        fun getClosedChecks(pageNumber: Int = Int.ZERO)
        fun getInvoiceDetailForPrinting(checkId: String)
        /**
         * Takes the check's refundability and two flags, isFullCheck and isPartialRefundStarted,
         * while the view's startRefundProcess receives only the id and a single partial-refund
         * flag.
         */
        fun startRefundProcess(
            checkId: String,
            refundability: Refundability,
            isFullCheck: Boolean,
            isPartialRefundStarted: Boolean
        )
    }
}
