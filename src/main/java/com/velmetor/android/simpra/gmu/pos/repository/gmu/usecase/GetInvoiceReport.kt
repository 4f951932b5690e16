/*
 * Retrieves a GMU invoice report for a date range, refreshing authorization info and authorizing
 * the repository before it requests the report.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceReport
import usecase.UseCase
import java.util.Date

class GetInvoiceReport : UseCase<GmuInvoiceReport, GetInvoiceReport.Params>() {

    private val gmuRepository: GmuRepository by RepositoryCreator()

    override suspend fun buildUseCase(params: Params?): GmuInvoiceReport {
        // Unlike GetInvoiceDetail, this fetches authorization info on every call without checking
        // Prefs first.
        gmuRepository.getGmuAuthorizeInfo()
        gmuRepository.initAndAuthorize()
        // Both dates are passed through unchanged, and nothing here checks that startDate comes
        // before endDate.
        return gmuRepository.getInvoiceReport(params!!.startDate, params.endDate)
    }

    data class Params(val startDate: Date, val endDate: Date)
}
