/*
 * Searches admin product groups by using the use case parameter itself, a plain String with no
 * Params wrapper, as the query and returning the repository's list unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.AdminProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import usecase.UseCase

class SearchAdminProductGroups : UseCase<List<AdminProductGroup>, String>() {

    private val repository: AdminProductRepository by RepositoryCreator(AdminProductRepository::class)

    override suspend fun buildUseCase(params: String?): List<AdminProductGroup> {
        // A null query throws NullPointerException.
        return repository.searchProductGroups(params!!)
    }
}
