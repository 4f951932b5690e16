/*
 * Runs the GMU repository's init-and-authorize step as a suspending use case that takes an
 * optional OTP code and returns nothing.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import usecase.UseCase

class InitAndAuthorizeGmuSdk : UseCase<Unit, InitAndAuthorizeGmuSdk.Params>() {

    private val repository: GmuRepository by RepositoryCreator(GmuRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        // A null Params sends a null OTP code.
        repository.initAndAuthorize(params?.otpCode)
    }

    data class Params(val otpCode: String?)
}
