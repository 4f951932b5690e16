/*
 * Loads the active product groups, then requests GMU authorization info, and returns the groups
 * sorted ascending by their sortBy value.
 */
package com.velmetor.android.simpra.gmu.pos.repository.product.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.product.ProductRepository
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductGroup
import usecase.UseCase

class GetActiveProductGroups : UseCase<List<ProductGroup>, Unit>() {

    private val repository by RepositoryCreator<ProductRepository>()
    private val gmuRepository by RepositoryCreator<GmuRepository>()

    override suspend fun buildUseCase(params: Unit?): List<ProductGroup> {
        val productGroups = repository.getActiveProductGroups()
        // The result is discarded, but an exception from this call still propagates and fails the
        // whole use case.
        gmuRepository.getGmuAuthorizeInfo()
        return productGroups.sortedBy { it.sortBy }
    }


}
