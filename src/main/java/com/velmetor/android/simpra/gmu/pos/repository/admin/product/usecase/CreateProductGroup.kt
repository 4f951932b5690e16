/*
 * Use case that creates a product group from only its name, using the admin product repository.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import usecase.UseCase

class CreateProductGroup : UseCase<Unit, CreateProductGroup.Params>() {

    private val repository by RepositoryCreator(AdminProductRepository::class)

    /**
     * A null params throws at the !! before any repository call.
     */
    override suspend fun buildUseCase(params: Params?) = repository.createProductGroup(params!!.productGroupName)

    data class Params(
        val productGroupName: String
    )
}
