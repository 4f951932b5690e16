/*
 * Changes a product group's status by forwarding the group id and an AdminProductGroup.Status
 * value to the admin product repository, and the use case returns Unit.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import usecase.UseCase
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import di.RepositoryCreator

class UpdateProductGroupStatus : UseCase<Unit, UpdateProductGroupStatus.Params>() {

    private val repository by RepositoryCreator(AdminProductRepository::class)

    data class Params(
        val productGroupId: String,
        val adminProductGroupStatus: AdminProductGroup.Status
    )

    override suspend fun buildUseCase(params: Params?) {
        // Non-null Params is a precondition: null fails with NullPointerException and the
        // repository is never reached.
        repository.updateProductGroupStatus(params!!.productGroupId, params.adminProductGroupStatus)
    }
}
