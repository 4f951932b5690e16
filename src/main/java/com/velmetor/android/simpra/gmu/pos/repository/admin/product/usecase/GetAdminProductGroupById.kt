/*
 * Use case that fetches a single admin product group by id from the admin product repository and
 * returns it unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import usecase.UseCase

class GetAdminProductGroupById : UseCase<AdminProductGroup, GetAdminProductGroupById.Params>() {

    private val repository by RepositoryCreator(AdminProductRepository::class)

    /**
     * Params is required: passing null throws NullPointerException at the !! without reaching the
     * repository.
     */
    override suspend fun buildUseCase(params: Params?) =
        repository.getProductGroupById(params!!.productGroupId)

    data class Params(
        val productGroupId: String
    )
}
