/*
 * Applies a withholding tax code to a check and returns the Check from CheckRepository.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyTaxDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check

import usecase.UseCase

class ApplyWithholdingTaxDiscount : UseCase<Check, ApplyWithholdingTaxDiscount.Params>() {

    data class Params(val checkId: String, val taxCode: String)

    private val repository by RepositoryCreator(CheckRepository::class)

    /**
     * Makes the same call as ApplyExemptionTaxDiscount, but the type is fixed to
     * WithholdingTaxCode, so taxCode is read as a withholding code. A null params throws at !!.
     */
    override suspend fun buildUseCase(params: Params?): Check = repository.applyTaxDiscount(
        checkId = params!!.checkId,
        taxDiscountType = ApplyTaxDiscountRequest.TaxDiscountType.WithholdingTaxCode,
        taxCode = params.taxCode
    )

}
