package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import usecase.UseCase

class MarkCheckAsPartialRefunded: UseCase<Unit, MarkCheckAsPartialRefunded.Params>() {
    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?) {
        // A null params throws. The partial-refund mark always asks for local saving too.
        repository.markCheckAsPartialRefunded(identifier = params!!.checkId, saveLocally = true)
    }

    data class Params(val checkId: String)
}
