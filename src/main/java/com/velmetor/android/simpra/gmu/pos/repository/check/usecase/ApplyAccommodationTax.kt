/*
 * Asks CheckRepository to switch accommodation tax on a check and returns the Check the repository
 * gives back.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check

import usecase.UseCase

class ApplyAccommodationTax :
    UseCase<Check, ApplyAccommodationTax.Params>() {

    data class Params(
        val checkId: String,
        val isAccommodationTaxAppliedToCheck: Boolean
    )

    private val repository by RepositoryCreator(CheckRepository::class)

    /**
     * Params must be supplied, because a null params throws NullPointerException at !! before the
     * repository is called.
     */
    override suspend fun buildUseCase(params: Params?): Check = repository.applyAccommodationTax(
        checkId = params!!.checkId,
        apply = params.isAccommodationTaxAppliedToCheck
    )

}
