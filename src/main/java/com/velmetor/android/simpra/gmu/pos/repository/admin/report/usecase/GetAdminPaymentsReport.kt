/*
 * Fetches the admin payments report for a date range by handing the Params start and end date
 * strings unchanged to the report repository and returning its list.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.AdminReportRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminPaymentReport
import usecase.UseCase

class GetAdminPaymentsReport : UseCase<List<AdminPaymentReport>, GetAdminPaymentsReport.Params>() {

    private val repository: AdminReportRepository by RepositoryCreator(AdminReportRepository::class)

    /**
     * A null Params fails here with NullPointerException before any repository call.
     */
    override suspend fun buildUseCase(params: Params?): List<AdminPaymentReport> =
        repository.getPaymentsReport(params!!.startDate, params.endDate)

    data class Params(val startDate: String, val endDate: String)

}
