/*
 * Creates a discount by handing the name, type and value in Params unchanged to the repository,
 * which a property delegate supplies by class.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount.usecase

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.AdminDiscountRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import di.RepositoryCreator
import usecase.UseCase

class CreateAdminDiscount : UseCase<Unit, CreateAdminDiscount.Params>() {
    private val repository: AdminDiscountRepository by RepositoryCreator(AdminDiscountRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        // Params must be non-null: the !! throws NullPointerException before any repository call
        // is made.
        repository.createDiscount(params!!.name, params.type, params.value)
    }

    data class Params(val name: String, val type: AdminDiscount.DiscountType, val value: Double?)
}
