/*
 * Fetches the withholding tax code definitions from the GMU repository and returns only the
 * withholdingTaxes list from the response.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import usecase.UseCase

class GetWithholdingTaxes : UseCase<List<TaxCodeDefinition>, GetWithholdingTaxes>() {

    private val repository: GmuRepository by RepositoryCreator()

    /**
     * The params argument is never read, so passing null is fine.
     */
    override suspend fun buildUseCase(params: GetWithholdingTaxes?): List<TaxCodeDefinition> {
        return repository.getWithholdingTaxes().withholdingTaxes
    }
}
