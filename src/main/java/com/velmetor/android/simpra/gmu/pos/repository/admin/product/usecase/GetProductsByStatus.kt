/*
 * Fetches one page of products with a given status by forwarding the status and page number from
 * Params to the admin product repository, returning its list as is.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import usecase.UseCase

class GetProductsByStatus : UseCase<List<Product>, GetProductsByStatus.Params>() {

    data class Params(
        val productStatus: ProductStatus,
        val pageNumber: Int
    )

    private val repository: AdminProductRepository by RepositoryCreator(AdminProductRepository::class)

    override suspend fun buildUseCase(params: Params?): List<Product> {
        /**
         * A null params throws NullPointerException here, so the repository is never reached.
         */
        return repository.getProductsByStatus(params!!.productStatus, params.pageNumber)
    }
}
