/*
 * Fetches the admin turnover report for a date range by passing the Params dates to the report
 * repository; unlike the discounts and payments use cases, it returns one response object instead
 * of a list.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.AdminReportRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminTurnoverReportResponse
import usecase.UseCase

class GetAdminTurnoverReport : UseCase<AdminTurnoverReportResponse, GetAdminTurnoverReport.Params>() {

    private val repository: AdminReportRepository by RepositoryCreator(AdminReportRepository::class)

    /**
     * Null Params throws NullPointerException through the !!.
     */
    override suspend fun buildUseCase(params: Params?): AdminTurnoverReportResponse =
        repository.getTurnoverReport(params!!.startDate, params.endDate)

    data class Params(val startDate: String, val endDate: String)

}
