/*
 * Loads the details of one invoice, identified by its ettn, after making sure authorization info
 * is present and the repository is initialized and authorized.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDetail
import usecase.UseCase

class GetInvoiceDetail : UseCase<InvoiceDetail, GetInvoiceDetail.Params>() {

    private val repository: GmuRepository by RepositoryCreator()

    override suspend fun buildUseCase(params: Params?): InvoiceDetail {
        // Authorization info is fetched only when Prefs has none cached, but initAndAuthorize
        // still runs on every call.
        if (Prefs.gmuAuthorizeInfo == null)
            repository.getGmuAuthorizeInfo()

        repository.initAndAuthorize()

        // params must not be null: the !! throws NullPointerException, but only after the
        // authorization steps above have already run.
        return repository.getInvoiceDetail(params!!.ettn)
    }

    data class Params(val ettn: String)
}
