/*
 * The three report endpoints share one shape: the date range goes out as the startDate and endDate
 * query parameters, and each endpoint returns its own response model. The strings are passed
 * through unchanged, so callers must format both dates before calling. The parameters are
 * non-null, so neither bound can be left out.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report

import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminDiscountsReportResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminPaymentReportResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.report.model.AdminTurnoverReportResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Sales reports over an inclusive date range; dates are sent as given (yyyy-MM-dd).
 */
interface AdminReportService {

    @GET("api/v1.0/branchManagement/report/discount")
    suspend fun getDiscountsReport(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): AdminDiscountsReportResponse

    @GET("api/v1.0/branchManagement/report/payment")
    suspend fun getPaymentsReport(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): AdminPaymentReportResponse

    @GET("api/v1.0/branchManagement/report/turnover")
    suspend fun getTurnoverReport(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): AdminTurnoverReportResponse
}
