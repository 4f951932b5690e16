/*
 * Searches products by passing an optional query to the product repository and returns its
 * response unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.product.ProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductListResponse
import usecase.UseCase

class SearchProduct : UseCase<ProductListResponse, SearchProduct.Params>() {

    private val repository by RepositoryCreator<ProductRepository>()

    override suspend fun buildUseCase(params: Params?): ProductListResponse {
        // Null params are allowed here, unlike GetProducts, and the query then reaches the
        // repository as null.
        return repository.searchProduct(params?.searchQuery)
    }

    data class Params(val searchQuery: String?)
}
