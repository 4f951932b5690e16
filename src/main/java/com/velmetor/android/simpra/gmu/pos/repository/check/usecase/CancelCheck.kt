/*
 * Cancels a check by passing the check ID from its parameters to the check repository.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import di.RepositoryCreator
import usecase.UseCase

class CancelCheck : UseCase<Unit, CancelCheck.Params>() {
    private val repository: CheckRepository by RepositoryCreator(CheckRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        // Params are required here: calling without them throws a NullPointerException before the
        // repository is reached.
        repository.cancel(params!!.checkId)
    }

    data class Params(
        val checkId: String
    )
}
