/*
 * Applies an admin discount to a check through CheckRepository and returns the resulting Check.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check

import usecase.UseCase

class ApplyDiscount : UseCase<Check, ApplyDiscount.Params>() {

    data class Params(
        val checkId: String,
        val discountId: String,
        val discountValue: Double
    )

    private val repository by RepositoryCreator(CheckRepository::class)

    /**
     * The names change on the way through: discountId becomes adminDiscountId and discountValue
     * becomes priceValue. A null params throws at !!.
     */
    override suspend fun buildUseCase(params: Params?): Check = repository.applyDiscount(
        checkId = params!!.checkId,
        adminDiscountId = params.discountId,
        priceValue = params.discountValue
    )

}
