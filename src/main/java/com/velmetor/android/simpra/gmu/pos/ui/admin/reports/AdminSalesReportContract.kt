/*
 * Declares the MVP contract for the admin sales report screen. The presenter is asked for reports
 * over a start and end date given as strings. It answers by pushing turnover, discount and payment
 * reports to the view, or by calling the matching empty-state method for each kind.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.reports

import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminDiscountsReport
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminPaymentReport
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminTurnoverReport
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface AdminSalesReportContract {

    interface View : BaseView {

        /**
         * checkCount is the report's check count, shown with the turnover chart.
         */
        fun setTurnoverReports(reports: List<AdminTurnoverReport>, checkCount: Int)
        fun setEmptyTurnoverReports()
        fun setDiscountReports(reports: List<AdminDiscountsReport>)
        fun setEmptyDiscountReports()
        /**
         * Payment reports arrive grouped: each pair holds a string key with its own list of
         * reports.
         */
        fun setPaymentsReport(reports: List<Pair<String, List<AdminPaymentReport>>>)
        fun setEmptyPaymentsReports()

        override fun gmuPropertiesUpdated(gmuProperties: GmuProperties) {
            super.gmuPropertiesUpdated(gmuProperties)
        }
    }

    interface Presenter : BasePresenter<View> {
        fun getReports(startDate: String, endDate: String)
    }
}
