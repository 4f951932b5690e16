/*
 * Passes a check's withholding income tax flag to CheckRepository.applyESmm and returns the
 * updated Check.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check

import usecase.UseCase

class ApplyESmm : UseCase<Check, ApplyESmm.Params>() {

    data class Params(
        val checkId: String,
        val isWithHoldingIncomeTax: Boolean
    )

    private val repository by RepositoryCreator(CheckRepository::class)

    /**
     * isWithHoldingIncomeTax is forwarded as apply. Params may not be null, since !! throws first.
     */
    override suspend fun buildUseCase(params: Params?): Check = repository.applyESmm(
        checkId = params!!.checkId,
        apply = params.isWithHoldingIncomeTax
    )
}
