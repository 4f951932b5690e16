/*
 * Cancels an invoice through GmuRepository, passing the check id, optional reason and document
 * type unchanged, and returns the String result the repository gives back.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import usecase.UseCase

class CancelInvoice : UseCase<String, CancelInvoice.Params>() {

    data class Params(val checkId: String,val cancelReason: String?,val invoiceDocType: InvoiceDocType)

    private val gmuRepository by lazy { GmuRepository() }

    /**
     * Params must not be null, because a null argument throws NullPointerException.
     */
    override suspend fun buildUseCase(params: Params?): String =
        gmuRepository.cancelInvoice(params!!.checkId,params.cancelReason,params.invoiceDocType)
}
