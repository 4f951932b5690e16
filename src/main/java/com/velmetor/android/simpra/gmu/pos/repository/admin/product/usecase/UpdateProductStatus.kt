/*
 * Sets a single product's status by handing its id and a ProductStatus to the admin product
 * repository, following the same pattern as the two group use cases.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import usecase.UseCase
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import di.RepositoryCreator

class UpdateProductStatus : UseCase<Unit, UpdateProductStatus.Params>() {

    private val repository by RepositoryCreator(AdminProductRepository::class)

    data class Params(val productId: String, val productStatus: ProductStatus)

    override suspend fun buildUseCase(params: Params?) {
        // A null Params throws NullPointerException before any repository call is made.
        repository.updateProductStatus(params!!.productId, params.productStatus)
    }
}
