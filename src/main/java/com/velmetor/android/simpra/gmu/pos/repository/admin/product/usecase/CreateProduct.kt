/*
 * Use case that creates a product through the admin product repository. It forwards every Params
 * field to createProduct in the order they are declared.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import usecase.UseCase

class CreateProduct : UseCase<Unit, CreateProduct.Params>() {

    private val repository by RepositoryCreator(AdminProductRepository::class)

    /**
     * Params is required: a null argument throws NullPointerException at the !! before the
     * repository is reached.
     */
    override suspend fun buildUseCase(params: Params?) = repository.createProduct(
        params!!.name,
        params.productGroupId,
        params.unit,
        params.price,
        params.valueAddedTaxId,
        params.barcodes
    )

    /**
     * Only price and barcodes may be null.
     */
    data class Params(
        val name: String,
        val productGroupId: String,
        val unit: String,
        val price: Double?,
        val valueAddedTaxId: String,
        val barcodes: ArrayList<String>?
    )
}
