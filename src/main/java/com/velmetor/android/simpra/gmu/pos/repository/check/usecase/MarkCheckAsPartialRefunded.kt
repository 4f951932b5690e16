package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import usecase.UseCase

class MarkCheckAsPartialRefunded: UseCase<Unit, MarkCheckAsPartialRefunded.Params>() {
    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?) {
        // A null params throws. The check is always marked as partially refunded.
        repository.markCheckAsPartialRefunded(checkId = params!!.checkId, partial = true)
    }

    data class Params(val checkId: String)
}
