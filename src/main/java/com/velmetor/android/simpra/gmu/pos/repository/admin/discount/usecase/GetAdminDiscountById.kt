/*
 * Looks up a single discount by the id in Params and returns the repository's AdminDiscount as the
 * use case result.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.AdminDiscountRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import di.RepositoryCreator
import usecase.UseCase

class GetAdminDiscountById : UseCase<AdminDiscount, GetAdminDiscountById.Params>() {
    private val repository: AdminDiscountRepository by RepositoryCreator(AdminDiscountRepository::class)

    /**
     * Params is required; a null throws at !! before the lookup runs.
     */
    override suspend fun buildUseCase(params: Params?): AdminDiscount =
        repository.getDiscountById(params!!.discountId)

    data class Params(val discountId: String)
}
