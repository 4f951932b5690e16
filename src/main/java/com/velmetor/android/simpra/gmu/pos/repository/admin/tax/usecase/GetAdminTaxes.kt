/*
 * Fetches the admin tax list by passing straight through to the repository's getTaxes; the use
 * case takes no input.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.tax.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.AdminTaxRepository
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import usecase.UseCase

class GetAdminTaxes : UseCase<List<AdminTax>, Unit>() {
    private val repository by RepositoryCreator(AdminTaxRepository::class)

    /**
     * The Unit params argument is never read, so callers may pass null.
     */
    override suspend fun buildUseCase(params: Unit?): List<AdminTax> {
        return repository.getTaxes()
    }
}
