/*
 * Fetches the exemption tax code definitions from the GMU repository and returns only the list
 * held in the response's exemptionTaxes field.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import usecase.UseCase

class GetExemptionTaxes : UseCase<List<TaxCodeDefinition>, GetExemptionTaxes>() {

    private val repository: GmuRepository by RepositoryCreator()

    /**
     * The params argument is never read, so callers may pass null.
     */
    override suspend fun buildUseCase(params: GetExemptionTaxes?): List<TaxCodeDefinition> {
        return repository.getExemptionTaxes().exemptionTaxes
    }
}
