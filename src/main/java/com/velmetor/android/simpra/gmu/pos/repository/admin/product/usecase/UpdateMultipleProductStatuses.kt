/*
 * Sets one status on many products in a single repository call. It takes the product request
 * entries and the target status from Params and returns Unit when the call completes.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.UpdateMultipleProductStatusesRequest
import usecase.UseCase

class UpdateMultipleProductStatuses : UseCase<Unit, UpdateMultipleProductStatuses.Params>() {

    data class Params(
        val products: List<UpdateMultipleProductStatusesRequest.Product>,
        val productStatus: ProductStatus
    )

    private val repository: AdminProductRepository by RepositoryCreator(AdminProductRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        /**
         * The same productStatus applies to every entry in products, and null params throws
         * NullPointerException before the call.
         */
        repository.updateMultipleProductStatuses(
            params!!.products,
            params.productStatus
        )
    }
}
