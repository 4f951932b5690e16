/*
 * Fetches every discount that CheckRepository reports as applicable. It takes no parameters and
 * returns the repository's AdminDiscountResponse unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscountResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import usecase.UseCase

class GetAllAppliableDiscounts : UseCase<AdminDiscountResponse, Unit>() {

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Unit?): AdminDiscountResponse {

        return repository.getAllAppliableDiscounts()
    }
}
