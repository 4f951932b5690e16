/*
 * Asks the GMU repository to resend the OTP code; the use case takes no params and returns
 * nothing, so any params value is ignored.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import usecase.UseCase

class ResendOtpCode : UseCase<Unit, Unit>() {

    private val repository: GmuRepository by RepositoryCreator(GmuRepository::class)

    override suspend fun buildUseCase(params: Unit?) {
        repository.resendOtpCode()
    }
}
