/*
 * Applies a tax exemption reason code to a check and returns the Check from CheckRepository.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyTaxDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check

import usecase.UseCase

class ApplyExemptionTaxDiscount : UseCase<Check, ApplyExemptionTaxDiscount.Params>() {

    data class Params(val checkId: String, val taxCode: String)

    private val repository by RepositoryCreator(CheckRepository::class)

    /**
     * Uses the same applyTaxDiscount call as ApplyWithholdingTaxDiscount, and only the fixed
     * TaxExemptionReasonCode type differs, so taxCode is read as an exemption reason code. A null
     * params throws at !!.
     */
    override suspend fun buildUseCase(params: Params?): Check = repository.applyTaxDiscount(
        checkId = params!!.checkId,
        taxDiscountType = ApplyTaxDiscountRequest.TaxDiscountType.TaxExemptionReasonCode,
        taxCode = params.taxCode
    )

}
