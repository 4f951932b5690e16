/*
 * Use case that loads one page of admin product groups with a given status, ordered by ascending
 * sort value.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import usecase.UseCase

class GetAdminProductGroupByStatus :
    UseCase<List<AdminProductGroup>, GetAdminProductGroupByStatus.Params>() {

    private val repository by RepositoryCreator(AdminProductRepository::class)

    // Groups without a sort value go last
    override suspend fun buildUseCase(params: Params?) = repository.getProductGroupsByStatus(
        params!!.groupStatus,
        params.pageNumber
    ).sortedBy {
        // sortedBy is stable, so sorts 3, null, 1, null come out as 1, 3, then the two nulls in
        // their page order. A real Int.MAX_VALUE ties with the nulls.
        it.sort ?: Int.MAX_VALUE
    }

    data class Params(
        val groupStatus: AdminProductGroup.Status,
        val pageNumber: Int
    )
}
