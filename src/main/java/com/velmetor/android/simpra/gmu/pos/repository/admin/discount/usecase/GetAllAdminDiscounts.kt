/*
 * Loads every discount in one call and returns the repository's AdminDiscountResponse as it comes.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.AdminDiscountRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscountResponse
import di.RepositoryCreator
import usecase.UseCase

class GetAllAdminDiscounts : UseCase<AdminDiscountResponse, Unit>() {
    private val repository: AdminDiscountRepository by RepositoryCreator(AdminDiscountRepository::class)

    /**
     * Params are never read, so a null argument has no effect here, unlike the sibling use cases
     * that force params non-null.
     */
    override suspend fun buildUseCase(params: Unit?): AdminDiscountResponse =
        repository.getAllDiscounts()
}
