/*
 * Passes the caller's list of admin product groups, in its given order, to the repository's
 * resortProductGroups call and returns Unit once that call completes.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import usecase.UseCase

class ResortProductGroups : UseCase<Unit, ResortProductGroups.Params>() {

    data class Params(
        val adminProductGroups: List<AdminProductGroup>
    )

    private val repository: AdminProductRepository by RepositoryCreator(AdminProductRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        /**
         * Null params throws NullPointerException, while an empty list is forwarded as is.
         */
        repository.resortProductGroups(params!!.adminProductGroups)
    }
}
