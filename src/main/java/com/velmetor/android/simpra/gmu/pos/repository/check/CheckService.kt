/*
 * Declares the agent order and payment REST endpoints as a Retrofit interface; CheckRepository
 * obtains the generated implementation and is its only caller in view. Each suspend function is
 * one HTTP request: @Path values are substituted into the URL, @Query values are appended, and
 * @Body objects are serialized by the configured converter. Functions without a return type
 * discard the response body and only signal success or failure. Several operations use POST or PUT
 * with a body even for reads, such as getCheck.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscountResponse
import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyAccommodationTaxRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyESmmRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ApplyTaxDiscountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CancelCheckRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckFinalizeRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CreateCheckResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CreatePaymentRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CreatePaymentResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.MarkCheckAsPartialRefundedRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonsResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ReversiblePayment
import com.velmetor.android.simpra.gmu.pos.repository.check.model.UpdateCheckItemCountRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.UpdatePaymentRequest
import com.velmetor.android.simpra.gmu.pos.repository.check.model.UpdatePaymentStatusRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CheckService {
    /**
     * A PUT replaces the accommodation tax setting and returns the recalculated check.
     */
    @PUT("/api/v1.0/agent/order/accommodationtax")
    suspend fun applyAccommodationTax(@Body request: ApplyAccommodationTaxRequest): Check

    @PUT("/api/v1.0/agent/order/withholdingincometax")
    suspend fun applyESmm(@Body request: ApplyESmmRequest): Check

    @PUT("/api/v1.0/agent/order/discounttax")
    suspend fun applyTaxDiscount(@Body request: ApplyTaxDiscountRequest): Check

    /**
     * Returns nothing. Failure surfaces as an exception from the suspend call.
     */
    @POST("/api/v1.0/agent/order/finalize")
    suspend fun checkFinalize(@Body request: CheckFinalizeRequest)

    @POST("/api/v1.0/agent/order/payment")
    suspend fun createPayment(@Body request: CreatePaymentRequest): CreatePaymentResponse

    /**
     * Takes the same request type as createPayment, but the path sits outside /order.
     */
    @POST("/api/v1.0/agent/payment")
    suspend fun createPaymentAsHashed(@Body request: CreatePaymentRequest): CreatePaymentResponse

    /**
     * top and skip default to null, and Retrofit omits null query parameters.
     */
    @GET("/api/v1.0/agent/order/{status}")
    suspend fun getCheckStatuses(
        @Path("status") status: String,
        @Query("pageNumber") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("top") top: Int? = null,
        @Query("skip") skip: Int? = null
    ): CheckStatusResponse

    @PUT("/api/v1.0/agent/order/partialrefund")
    suspend fun markCheckAsPartialRefunded(@Body request: MarkCheckAsPartialRefundedRequest)

    /**
     * Kotlin evaluates these defaults at the call site, so callers that omit them send top equal
     * to pageSize and skip equal to the page number. Passing null explicitly drops them from the
     * query.
     */
    @GET("/api/v1.0/agent/order/orderNumber/{orderNumber}")
    suspend fun searchCheckStatus(
        @Path("orderNumber") orderNumber: Int,
        @Query("pageNumber") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("top") top: Int? = pageSize,
        @Query("skip") skip: Int? = page
    ): CheckStatusResponse

    /**
     * Records the final status of one payment, identified in the path.
     */
    @PUT("/api/v1.0/agent/order/payment/{paymentId}/finalize")
    suspend fun updatePaymentStatus(
        @Path("paymentId") paymentId: String,
        @Body request: UpdatePaymentStatusRequest
    )

    @POST("/api/v1.0/agent/order/discount/{discountId}")
    suspend fun applyDiscount(
        @Path("discountId") adminDiscountId: String,
        @Body request: ApplyDiscountRequest
    ): Check

    @POST("/api/v1.0/agent/order/cancel")
    suspend fun cancel(@Body request: CancelCheckRequest)

    /**
     * Creates an empty check. The request has no body.
     */
    @POST("/api/v1.0/agent/order")
    suspend fun create(): CreateCheckResponse

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path, while the
     * slash-prefixed paths replace that path.
     */
    @GET("api/v1.0/agent/discount")
    suspend fun getAllAppliableDiscounts(): AdminDiscountResponse

    /**
     * Fetches a check with a POST that carries the id in the body, not in the URL.
     */
    @POST("/api/v1.0/agent/order/get")
    suspend fun getCheck(@Body request: CheckIdRequest): Check

    /**
     * Like getAllAppliableDiscounts, this path resolves relative to the base URL's path.
     */
    @GET("api/v1.0/agent/paymentbutton")
    suspend fun getPaymentButtons(): PaymentButtonsResponse

    /**
     * The query parameter name is case-sensitive and goes out exactly as UserId.
     */
    @GET("/api/v1.0/agent/payment")
    suspend fun getUserPayment(@Query("UserId") userId: String): List<ReversiblePayment>

    @POST("/api/v1.0/agent/order/refund")
    suspend fun refund(@Body request: CheckIdRequest)

    @HTTP(method = "DELETE", path = "/api/v1.0/agent/order/discount/{discountId}", hasBody = true)
    suspend fun removeDiscount(
        @Path("discountId") adminDiscountId: String,
        @Body request: CheckIdRequest
    ): Check

    /**
     * Sends the item counts with a POST and returns the updated check.
     */
    @POST("/api/v1.0/agent/order/items")
    suspend fun updateCheckItemCount(@Body request: UpdateCheckItemCountRequest): Check

    /**
     * This is a partial update. Only the userId, paymentKey and checkId fields in the body are sent.
     */
    @PATCH("/api/v1.0/agent/order/payment/{paymentId}/paymentKey")
    suspend fun updatePayment(
        @Path("paymentId") paymentId: String,
        @Body request: UpdatePaymentRequest
    )
}
