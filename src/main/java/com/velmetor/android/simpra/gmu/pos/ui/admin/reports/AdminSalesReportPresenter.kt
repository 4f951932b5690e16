/*
 * Loads three admin sales reports (turnover, payments and discounts) for one date range and sends
 * each result to the view when it arrives. getReports starts all three requests in turn, and each
 * one registers success and completion callbacks on its use case. A success callback chooses
 * between a filled and an empty view state. Each completion callback advances a shared counter
 * that controls the loading indicator.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.reports

import com.velmetor.android.simpra.gmu.pos.repository.admin.report.usecase.GetAdminDiscountsReport
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.usecase.GetAdminPaymentsReport
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.usecase.GetAdminTurnoverReport
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class AdminSalesReportPresenter : BaseAbstractPresenter<AdminSalesReportContract.View>(),
    AdminSalesReportContract.Presenter {

    private val getAdminPaymentsReport by lazy { GetAdminPaymentsReport() }
    private val getAdminTurnoverReport by lazy { GetAdminTurnoverReport() }
    private val getAdminDiscountsReport by lazy { GetAdminDiscountsReport() }

    // Counts finished report requests; loading is hidden after each batch of three.
    private var counter = -1
    /**
     * Zero shows loading, and any positive multiple of three hides it. For example, getReports
     * sets 0, which shows loading; completions then move it to 1, 2 and 3, which hides it, in
     * whatever order the three requests finish.
     */
    private fun setCounter(value: Int) {
        counter = value
        when {
            value == 0 -> view { showLoading() }
            value % 3 == 0 -> view { hideLoading() }
        }
    }

    override fun getReports(startDate: String, endDate: String) {
        // Must come before the requests start, so the counter is at 0 when their completions begin
        // adding to it.
        setCounter(0)
        getTurnoverReport(startDate, endDate)
        getPaymentsReport(startDate, endDate)
        getDiscountsReport(startDate, endDate)
    }

    private fun getDiscountsReport(startDate: String, endDate: String) {
        getAdminDiscountsReport(this) {
            showProgress(false)
            onSuccess {
                when {
                    it.isNotEmpty() -> view {
                        setDiscountReports(it)
                    }
                    else -> view {
                        setEmptyDiscountReports()
                    }
                }
            }
            onComplete { setCounter(counter + 1) }
            params(GetAdminDiscountsReport.Params(startDate, endDate))
        }
    }

    private fun getPaymentsReport(startDate: String, endDate: String) {
        getAdminPaymentsReport(this) {
            showProgress(false)
            onSuccess { paymentReports ->
                when {
                    paymentReports.isNotEmpty() -> {
                        // Groups by button title, keeping titles in the order they first appear,
                        // then sorts each group by date ascending. For example, reports titled A,
                        // B, A give (A, both A reports by date) followed by (B, its one report).
                        val reportsByPaymentKind = paymentReports.groupBy { it.paymentButtonTitle }
                            .map { (key, reports) ->
                                key to reports.sortedBy { it.date }
                            }.toList()
                        view { setPaymentsReport(reportsByPaymentKind) }
                    }
                    else -> view { setEmptyPaymentsReports() }
                }
            }
            onComplete { setCounter(counter + 1) }
            params(GetAdminPaymentsReport.Params(startDate, endDate))
        }
    }

    private fun getTurnoverReport(startDate: String, endDate: String) {
        getAdminTurnoverReport(this) {
            showProgress(false)
            onSuccess {
                when {
                    it.turnoverReports.isNotEmpty() -> {
                        // checkCount is passed only when at least one turnover report exists; the
                        // empty state receives neither value.
                        view { setTurnoverReports(it.turnoverReports, it.checkCount) }
                    }
                    else -> view { setEmptyTurnoverReports() }
                }
            }
            onComplete { setCounter(counter + 1) }
            params(GetAdminTurnoverReport.Params(startDate, endDate))
        }
    }
}
