/*
 * Passes a product group id and its new name straight to the admin product repository's update
 * call, and returns nothing.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import usecase.UseCase
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import di.RepositoryCreator

class UpdateProductGroup : UseCase<Unit, UpdateProductGroup.Params>() {

    private val repository by RepositoryCreator(AdminProductRepository::class)

    data class Params(val productGroupId: String, val productGroupName: String)

    override suspend fun buildUseCase(params: Params?) {
        // Callers must supply Params, because a null value throws NullPointerException here.
        repository.updateProductGroup(params!!.productGroupId, params.productGroupName)
    }
}
