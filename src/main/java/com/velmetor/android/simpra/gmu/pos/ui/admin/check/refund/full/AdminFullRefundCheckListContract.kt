/*
 * Defines the two sides of the refunded-check list: the presenter fetches one page of checks, and
 * the view receives that page with a flag saying whether it is the first. Page numbers start at 0,
 * which is also the default.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.full

import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView
import com.velmetor.android.simpra.gmu.pos.utils.extensions.ZERO

interface AdminFullRefundCheckListContract {
    interface View : BaseView {
        fun showRefundChecks(refundChecks: List<CheckStatusInfo>, isFirstPage: Boolean)

        /**
         * Only passes the call on to the base view's own handling.
         */
        override fun gmuPropertiesUpdated(gmuProperties: GmuProperties) {
            super.gmuPropertiesUpdated(gmuProperties)
        }
    }

    interface Presenter : BasePresenter<View> {
        fun getRefundCheckStatuses(pageNumber: Int = Int.ZERO)
    }
}
