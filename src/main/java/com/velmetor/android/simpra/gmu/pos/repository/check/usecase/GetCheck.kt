/*
 * Loads a single check by its id from CheckRepository and returns it as is.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import usecase.UseCase

class GetCheck : UseCase<Check, GetCheck.Params>() {

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?): Check {

        // Params is required, and a null Params throws on the !! before the repository is called.
        return repository.getCheck(params!!.checkId)
    }

    data class Params(
        val checkId: String
    )
}
