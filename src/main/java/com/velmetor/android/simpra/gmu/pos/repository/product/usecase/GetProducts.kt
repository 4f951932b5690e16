/*
 * Fetches one page of products for a menu group by passing the params straight to the product
 * repository.
 */
package com.velmetor.android.simpra.gmu.pos.repository.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.product.ProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductListResponse
import usecase.UseCase

class GetProducts : UseCase<ProductListResponse, GetProducts.Params>() {

    private val repository by RepositoryCreator<ProductRepository>()

    override suspend fun buildUseCase(params: Params?): ProductListResponse {
        // Params must not be null, because the !! throws otherwise, though a null menuGroupId is
        // passed through as is.
        return repository.getProducts(params!!.menuGroupId, params.pageNumber)
    }

    data class Params(val menuGroupId: String?, val pageNumber: Int)
}
