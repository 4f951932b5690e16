/*
 * Wraps the admin tax service: creating a tax packs the name and rate into a request body, and
 * listing taxes takes the list out of the service's response.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.tax

import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.CreateAdminTaxRequest
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository

class AdminTaxRepository : BaseRepository() {

    private val service by ServiceCreator(AdminTaxService::class, true)

    suspend fun createTax(name: String, rate: Double) = service.createTax(
        CreateAdminTaxRequest(
            name,
            rate
        )
    )

    /**
     * Returns only the taxes field of the service response, not the wrapper.
     */
    suspend fun getTaxes() =
        service.getTaxes().taxes
}
