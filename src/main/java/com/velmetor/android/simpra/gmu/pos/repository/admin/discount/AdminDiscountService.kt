/*
 * Retrofit endpoints for the discount collection and for single discounts addressed by id. Every
 * call is a suspend function, so it must run in a coroutine. A non-successful HTTP response comes
 * back as a thrown exception, not as a return value, and the use cases that call these endpoints
 * must handle it.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscountResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.CreateOrUpdateAdminDiscountRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Branch management of discounts, next to AdminProductService's api/v1.0/branchManagement paths.
 */
interface AdminDiscountService {

    /**
     * Create and update share one request type; create returns nothing, so the new discount's id
     * is only known by reading the list again.
     */
    @POST("api/v1.0/branchManagement/discount")
    suspend fun createDiscount(@Body body: CreateOrUpdateAdminDiscountRequest)

    /**
     * Retrofit URL-encodes the id into the path, so it always fills exactly one path segment.
     */
    @PUT("api/v1.0/branchManagement/discount/{discountId}")
    suspend fun updateDiscount(
        @Path(value = "discountId") discountId: String,
        @Body body: CreateOrUpdateAdminDiscountRequest
    )

    @DELETE("api/v1.0/branchManagement/discount/{discountId}")
    suspend fun deleteDiscount(@Path(value = "discountId") discountId: String)

    /**
     * Returns the wrapper whose discounts list the discount list presenter hands to its view.
     */
    @GET("api/v1.0/branchManagement/discount")
    suspend fun getAllDiscounts(): AdminDiscountResponse

    @GET("api/v1.0/branchManagement/discount/{discountId}")
    suspend fun getDiscountById(@Path(value = "discountId") discountId: String): AdminDiscount
}
