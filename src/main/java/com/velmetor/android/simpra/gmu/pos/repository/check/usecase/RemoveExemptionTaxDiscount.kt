/*
 * Removes the tax-exemption discount from a check. It passes the check id and the
 * TaxExemptionReasonCode discount type to the repository's removeTaxDiscount and returns the Check
 * it gives back.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyTaxDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import usecase.UseCase

class RemoveExemptionTaxDiscount :
    UseCase<Check, RemoveExemptionTaxDiscount.Params>() {

    data class Params(val checkId: String)

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?): Check {
        /**
         * Only this type argument differs from RemoveWithholdingTaxDiscount; a null params throws
         * at !! first.
         */
        return repository.removeTaxDiscount(
            params!!.checkId,
            ApplyTaxDiscountRequest.TaxDiscountType.TaxExemptionReasonCode
        )
    }
}
