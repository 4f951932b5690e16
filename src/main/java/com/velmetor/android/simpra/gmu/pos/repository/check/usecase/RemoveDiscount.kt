/*
 * Removes one discount from a check through the check repository and returns the resulting Check.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import usecase.UseCase

class RemoveDiscount :
    UseCase<Check, RemoveDiscount.Params>() {

    data class Params(val checkId: String, val discountId: String)

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?): Check {
        /**
         * Params must be non-null; the !! throws a NullPointerException before any repository
         * call.
         */
        return repository.removeDiscount(params!!.checkId, params.discountId)
    }
}
