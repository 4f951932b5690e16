/*
 * POST adds a tax from a CreateAdminTaxRequest and returns nothing; GET lists the taxes wrapped in
 * AdminTaxResponse, so a newly added tax is seen by calling getTaxes again.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.tax

import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTaxResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.CreateAdminTaxRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Branch management of VAT rates (taxes).
 */
interface AdminTaxService {

    @POST("api/v1.0/branchManagement/tax")
    suspend fun createTax(@Body body: CreateAdminTaxRequest)

    @GET("api/v1.0/branchManagement/tax")
    suspend fun getTaxes(): AdminTaxResponse
}
