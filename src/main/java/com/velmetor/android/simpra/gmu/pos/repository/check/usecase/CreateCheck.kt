/*
 * A use case with no parameters that asks the check repository to create a check and returns its
 * CreateCheckResponse.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CreateCheckResponse
import usecase.UseCase

class CreateCheck : UseCase<CreateCheckResponse, Unit>() {
    private val repository by RepositoryCreator(CheckRepository::class)

    /**
     * The params argument is ignored.
     */
    override suspend fun buildUseCase(params: Unit?): CreateCheckResponse {
        return repository.create()
    }
}
