/*
 * Use case that fetches a single product by id through the admin product repository and returns it
 * typed as the Product model.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import usecase.UseCase

class GetProductById : UseCase<Product, GetProductById.Params>() {

    private val repository by RepositoryCreator(AdminProductRepository::class)

    /**
     * A null params throws NullPointerException at the !! before the repository call.
     */
    override suspend fun buildUseCase(params: Params?): Product =
        repository.getProductById(params!!.productId)

    data class Params(
        val productId: String
    )
}
