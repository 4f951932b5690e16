/*
 * Fetches one page of products in a product group, filtered by status. It passes the three Params
 * fields straight to the admin product repository and returns its list unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import usecase.UseCase

class GetProductsByGroupId : UseCase<List<Product>, GetProductsByGroupId.Params>() {

    data class Params(
        val productGroupId: String,
        val productStatus: ProductStatus,
        val pageNumber: Int
    )

    private val repository: AdminProductRepository by RepositoryCreator(AdminProductRepository::class)

    /**
     * Params must not be null: the !! throws NullPointerException before the repository is called.
     */
    override suspend fun buildUseCase(params: Params?): List<Product> {
        return repository.getProductsByGroupId(
            params!!.productGroupId,
            params.productStatus,
            params.pageNumber
        )
    }
}
