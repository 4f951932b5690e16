/*
 * A use case that sends a check id and its optional invoice number, ettn, date and HTML and PDF
 * URLs to the repository's finalize call. It returns nothing.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import usecase.UseCase

class CheckFinalize : UseCase<Unit, CheckFinalize.Params>() {
    private val repository by RepositoryCreator(CheckRepository::class)

    /**
     * Params must be supplied, because null params throw at the !! operator.
     */
    override suspend fun buildUseCase(params: Params?) {
        repository.checkFinalize(
            params!!.checkId,
            params.invoiceNo,
            params.ettn,
            params.invoiceDate,
            params.htmlUrl,
            params.pdfUrl,
        )
    }

    /**
     * Only checkId is required; any other field may be null.
     */
    data class Params(
        val checkId: String,
        val invoiceNo: String?,
        val ettn: String?,
        val invoiceDate: String?,
        val htmlUrl: String?,
        val pdfUrl: String?,
    )
}
