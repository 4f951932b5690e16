/*
 * Fetches admin reports for a start and end date, both passed as strings, through a service
 * obtained from the ServiceCreator delegate. The discount and payment calls return only the list
 * found under each response's JSON "value" key.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report

import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminDiscountsReport
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminPaymentReport
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminTurnoverReportResponse
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository

class AdminReportRepository : BaseRepository() {
    private val service: AdminReportService by ServiceCreator(AdminReportService::class, true)

    suspend fun getDiscountsReport(startDate: String, endDate: String): List<AdminDiscountsReport> =
        service.getDiscountsReport(startDate, endDate).reportsResponse

    suspend fun getPaymentsReport(startDate: String, endDate: String): List<AdminPaymentReport> =
        service.getPaymentsReport(startDate, endDate).reportsResponse

    /**
     * Returns the whole response rather than its list, because the response also holds the order
     * count beside the turnover entries.
     */
    suspend fun getTurnoverReport(startDate: String, endDate: String): AdminTurnoverReportResponse =
        service.getTurnoverReport(startDate, endDate)

}
