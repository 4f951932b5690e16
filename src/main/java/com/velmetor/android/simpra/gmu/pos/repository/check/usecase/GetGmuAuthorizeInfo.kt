/*
 * Returns the GMU authorize info from GmuRepository and takes no parameters. A null result is
 * passed through to the caller rather than treated as an error.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuAuthorizeInfo
import usecase.UseCase

class GetGmuAuthorizeInfo : UseCase<GmuAuthorizeInfo?, Unit>() {

    private val repository by RepositoryCreator<GmuRepository>()

    override suspend fun buildUseCase(params: Unit?): GmuAuthorizeInfo? {

        return repository.getGmuAuthorizeInfo()
    }
}
