/*
 * Updates one payment on a check through the check repository and returns nothing.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import usecase.UseCase

class UpdatePayment : UseCase<Unit, UpdatePayment.Params>() {

    data class Params(
        val paymentId: String,
        val userId: String,
        val checkId: String,
        val paymentKey: String
    )

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?) {
        /**
         * Argument order matters here: all four are Strings, so swapping two would still compile.
         */
        repository.updatePayment(params!!.paymentId, params.userId, params.checkId, params.paymentKey)
    }

}
