/*
 * Deletes one discount by forwarding the id in Params to the repository; nothing is returned.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.AdminDiscountRepository
import di.RepositoryCreator
import usecase.UseCase

class DeleteDiscountById : UseCase<Unit, DeleteDiscountById.Params>() {
    private val repository: AdminDiscountRepository by RepositoryCreator(AdminDiscountRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        // A null params throws at !! so no delete is attempted.
        repository.deleteDiscountById(params!!.discountId)
    }

    data class Params(val discountId: String)
}
