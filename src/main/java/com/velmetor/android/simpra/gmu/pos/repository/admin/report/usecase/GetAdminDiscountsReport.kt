/*
 * Fetches the admin discounts report for a date range by passing the start and end date strings
 * from Params straight to the report repository and returning its list unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.AdminReportRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminDiscountsReport
import usecase.UseCase

class GetAdminDiscountsReport : UseCase<List<AdminDiscountsReport>, GetAdminDiscountsReport.Params>() {

    private val repository: AdminReportRepository by RepositoryCreator(AdminReportRepository::class)

    /**
     * Params must not be null, because the !! throws NullPointerException before the repository is
     * called.
     */
    override suspend fun buildUseCase(params: Params?): List<AdminDiscountsReport> =
        repository.getDiscountsReport(params!!.startDate, params.endDate)

    data class Params(val startDate: String, val endDate: String)

}
