/*
 * Refunds one check by id through CheckRepository and returns Unit. A null params throws a
 * NullPointerException before the repository is reached.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import usecase.UseCase

internal class Refund: UseCase<Unit, Refund.Params>() {
    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?) {
        repository.refund(params!!.checkId)
    }

    data class Params(val checkId: String)
}
