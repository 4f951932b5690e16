package com.velmetor.android.simpra.gmu.pos.repository.admin.tax.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.AdminTaxRepository
import usecase.UseCase

class CreateTaxUseCase : UseCase<Unit, CreateTaxUseCase.Params>() {

    private val repository by RepositoryCreator(AdminTaxRepository::class)

    // The rate is entered as a percentage and sent as a fraction
    override suspend fun buildUseCase(params: Params?) {
        // Null params throw here; a rate of 18.0 is sent as 0.18.
        repository.createTax(params!!.name, params.rate / 100)
    }

    data class Params(var name: String, var rate: Double)
}
