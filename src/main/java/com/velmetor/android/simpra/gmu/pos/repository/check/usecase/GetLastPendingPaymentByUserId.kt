package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ReversiblePayment
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import usecase.UseCase

/**
 * Authorizes with the Gmu repository, then looks up the user's pending payment.
 */
class GetLastPendingPaymentByUserId: UseCase<GetLastPendingPaymentByUserId.ReversiblePaymentResult, GetLastPendingPaymentByUserId.Params>() {
    private val repository by RepositoryCreator<CheckRepository>()
    private val gmuRepository by RepositoryCreator<GmuRepository>()

    data class ReversiblePaymentResult(
        val reversiblePayment: ReversiblePayment? = null
    )

    /**
     * A null params throws, but only after initAndAuthorize has already run. Only the first
     * element of the lookup is kept; none gives an empty result.
     */
    override suspend fun buildUseCase(params: Params?): ReversiblePaymentResult {
        gmuRepository.initAndAuthorize()
        return ReversiblePaymentResult(
            repository.getPaymentByUserId(params!!.userId).firstOrNull()
        )
    }

    data class Params(val userId: String)
}
