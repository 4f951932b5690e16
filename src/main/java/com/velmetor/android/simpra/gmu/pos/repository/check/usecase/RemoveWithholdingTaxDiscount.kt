/*
 * Removes the withholding-tax discount from a check. The check id and the WithholdingTaxCode
 * discount type go to the repository's removeTaxDiscount, whose Check is returned.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyTaxDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import usecase.UseCase

class RemoveWithholdingTaxDiscount :
    UseCase<Check, RemoveWithholdingTaxDiscount.Params>() {

    data class Params(val checkId: String)

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?): Check {
        /**
         * The fixed type picks which tax discount is removed; params must be non-null or the !!
         * throws.
         */
        return repository.removeTaxDiscount(
            params!!.checkId,
            ApplyTaxDiscountRequest.TaxDiscountType.WithholdingTaxCode
        )
    }
}
