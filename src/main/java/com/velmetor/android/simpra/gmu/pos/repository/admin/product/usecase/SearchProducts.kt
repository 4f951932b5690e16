/*
 * Searches products by a query text, optionally limited to one product group, by forwarding both
 * Params fields to the admin product repository.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import usecase.UseCase

class SearchProducts : UseCase<List<Product>, SearchProducts.Params>() {

    data class Params(
        val query: String,
        val productGroupId: String?
    )

    private val repository: AdminProductRepository by RepositoryCreator(AdminProductRepository::class)

    override suspend fun buildUseCase(params: Params?): List<Product> {
        /**
         * Only params itself must be non-null, and a null productGroupId is passed through to the
         * repository unchanged.
         */
        return repository.searchProducts(params!!.query, params.productGroupId)
    }
}
