/*
 * Authorizes the GMU repository, then starts a transaction for the given check and returns the
 * repository's string result.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import usecase.UseCase

class StartTransaction : UseCase<String, StartTransaction.Params>() {

    private val gmuRepository: GmuRepository by lazy { GmuRepository() }


    data class Params(
        val controlIntegratorStatus: Boolean = false,
        val checkId: String
    )

    override suspend fun buildUseCase(params: Params?): String {
        gmuRepository.initAndAuthorize()

        /**
         * A null params throws here, after authorization has run; controlIntegratorStatus defaults
         * to false.
         */
        return gmuRepository.startTransaction(params!!.controlIntegratorStatus, params.checkId)
    }

}
