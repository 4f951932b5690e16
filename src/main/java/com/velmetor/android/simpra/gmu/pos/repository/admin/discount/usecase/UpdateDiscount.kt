/*
 * Updates an existing discount by passing its id with the new name, type and optional value from
 * Params to the repository.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.AdminDiscountRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import di.RepositoryCreator
import usecase.UseCase

class UpdateDiscount : UseCase<Unit, UpdateDiscount.Params>() {
    private val repository: AdminDiscountRepository by RepositoryCreator(AdminDiscountRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        // Arguments follow updateDiscount's parameter order; a null params throws at !! before the
        // call.
        repository.updateDiscount(params!!.discountId, params.name, params.type, params.value)
    }

    data class Params(
        val discountId: String,
        val name: String,
        val type: AdminDiscount.DiscountType,
        val value: Double?
    )
}
