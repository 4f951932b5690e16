/*
 * Fetches the invoice information needed to refund the given checkId, authorizing the repository
 * before making the request.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceInfoResponse
import usecase.UseCase

class GetInvoiceInfoForRefund : UseCase<GmuInvoiceInfoResponse, GetInvoiceInfoForRefund.Params>() {

    /**
     * Unlike the other use cases, this one builds its own GmuRepository lazily on first access
     * instead of going through RepositoryCreator.
     */
    private val gmuRepository by lazy { GmuRepository() }

    override suspend fun buildUseCase(params: Params?): GmuInvoiceInfoResponse {
        // Runs before the lookup, so a null params throws only after this call.
        gmuRepository.initAndAuthorize()
        return gmuRepository.getInvoiceInfoForRefund(params!!.checkId)
    }

    data class Params(val checkId: String)
}
