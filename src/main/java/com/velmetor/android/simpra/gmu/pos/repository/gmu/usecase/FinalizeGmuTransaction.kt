/*
 * Finalizes a transaction through GmuRepository by first running its init-and-authorize step, then
 * passing the ids, status and optional reason, and returning the TransactionStatus it yields.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import usecase.UseCase

class FinalizeGmuTransaction : UseCase<TransactionStatus, FinalizeGmuTransaction.Params>() {

    data class Params(
        val transactionId: String,
        val checkId: String,
        val transactionStatus : TransactionStatus,
        val cancelReason : String? = null
    )

    private val gmuRepository by lazy { GmuRepository() }

    override suspend fun buildUseCase(params: Params?): TransactionStatus {
        // Runs before finalizing, even when params is null, because the !! check comes only after
        // it.
        gmuRepository.initAndAuthorize()
        return gmuRepository.finalizeTransaction(
            params!!.transactionId,
            params.checkId,
            params.transactionStatus,
            params.cancelReason
        )
    }


}
