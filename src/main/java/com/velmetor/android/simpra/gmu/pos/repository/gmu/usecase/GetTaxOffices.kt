/*
 * Returns one page of tax offices from the GMU repository, filtered by optional search text and
 * city code; unlike the invoice use cases, no authorization step runs first.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice
import usecase.UseCase

class GetTaxOffices : UseCase<List<TaxOffice>, GetTaxOffices.Params>() {

    private val repository: GmuRepository by RepositoryCreator()

    override suspend fun buildUseCase(params: Params?): List<TaxOffice> {
        // The fields are passed positionally in the repository's parameter order, and params must
        // be non-null or the !! throws.
        return repository.getTaxOffices(
            params!!.pageNumber,
            params.pageSize,
            params.searchQuery,
            params.cityCode
        )
    }

    /**
     * cityCode defaults to null, so callers can omit it; searchQuery has no default and must be
     * given, even as null.
     */
    data class Params(
        val pageNumber: Int,
        val pageSize: Int,
        val searchQuery: String?,
        val cityCode: String? = null
    )
}
