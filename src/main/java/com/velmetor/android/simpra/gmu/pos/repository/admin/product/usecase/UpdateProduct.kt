/*
 * Updates one product's fields by forwarding all seven Params values to the admin product
 * repository's updateProduct, returning Unit.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import usecase.UseCase

class UpdateProduct : UseCase<Unit, UpdateProduct.Params>() {

    /**
     * Only price and barcodes may be null, and they are handed to the repository as given.
     */
    data class Params(
        val productId: String,
        val name: String,
        val productGroupId: String,
        val unit: String,
        val price: Double?,
        val valueAddedTaxId: String,
        val barcodes: java.util.ArrayList<String>?
    )

    private val repository: AdminProductRepository by RepositoryCreator(AdminProductRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        /**
         * The arguments are positional, so the order must match the repository signature whenever
         * a field is added or moved.
         */
        repository.updateProduct(
            params!!.productId,
            params.name,
            params.productGroupId,
            params.unit,
            params.price,
            params.valueAddedTaxId,
            params.barcodes
        )
    }
}
