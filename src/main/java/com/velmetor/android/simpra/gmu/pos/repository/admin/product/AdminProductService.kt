/*
 * Declares the Retrofit endpoints, all under api/v1.0/branchManagement, that
 * AdminProductRepository calls for products and product groups. Path arguments fill the {…}
 * segments, @Query arguments become URL parameters, and @Body objects are serialized by the
 * converter the service is built with. Methods with no return type discard the response body.
 * Because they are suspend functions, a non-2xx response reaches the caller as an exception rather
 * than as a return value.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product

import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroupListSearchResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroupResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.CreateOrUpdateProductGroupRequest
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.CreateOrUpdateProductRequest
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductListSearchResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductsByStatusResponse
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ResortAdminProductGroupRequest
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.UpdateMultipleProductStatusesRequest
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AdminProductService {

    @POST("api/v1.0/branchManagement/product")
    suspend fun createProduct(@Body body: CreateOrUpdateProductRequest)

    @POST("api/v1.0/branchManagement/group")
    suspend fun createProductGroup(@Body body: CreateOrUpdateProductGroupRequest)

    /**
     * The route shape group/{segment} matches getProductGroupById's, so only the value placed in
     * the segment tells the two requests apart.
     */
    @GET("api/v1.0/branchManagement/group/{status}")
    suspend fun getProductGroupsByStatus(
        @Path(value = "status") status: String,
        @Query("pageNumber") nextPage: Int,
        @Query("pageSize") pageSize: Int,
    ): AdminProductGroupResponse

    /**
     * top and skip default to null, and Retrofit leaves null query parameters out of the URL, so
     * callers that omit them send only pageNumber and pageSize.
     */
    @GET("api/v1.0/branchManagement/group/{groupId}/product/{status}")
    suspend fun getProductsByGroupId(
        @Path(value = "groupId") productGroupId: String,
        @Path(value = "status") status: String,
        @Query("pageNumber") nextPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("top") top: Int? = null,
        @Query("skip") skip: Int? = null,
    ): ProductsByStatusResponse

    @GET("api/v1.0/branchManagement/product/{status}")
    suspend fun getProductsByStatus(
        @Path(value = "status") status: String,
        @Query("pageNumber") nextPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("top") top: Int? = null,
        @Query("skip") skip: Int? = null,
    ): ProductsByStatusResponse

    /**
     * The whole list is sent as the request body, one entry per group with its new position.
     */
    @POST("api/v1.0/branchManagement/group/sort")
    suspend fun resortProductGroups(@Body body: List<ResortAdminProductGroupRequest>)

    @PUT("api/v1.0/branchManagement/product/status")
    suspend fun updateMultipleProductStatuses(
        @Body body: UpdateMultipleProductStatusesRequest
    )

    /**
     * Same path as getProductById; the HTTP method alone, PUT here and GET there, separates update
     * from read.
     */
    @PUT("api/v1.0/branchManagement/product/{productId}")
    suspend fun updateProduct(
        @Path(value = "productId") productId: String,
        @Body body: CreateOrUpdateProductRequest
    )

    @PUT("api/v1.0/branchManagement/group/{groupId}")
    suspend fun updateProductGroup(
        @Path(value = "groupId") productGroupId: String,
        @Body body: CreateOrUpdateProductGroupRequest
    )

    /**
     * Changes state with a POST that carries no body; the repository fills groupStatus with
     * "assign" or "unassign".
     */
    @POST("api/v1.0/branchManagement/group/{groupId}/{groupStatus}")
    suspend fun updateProductGroupStatus(
        @Path(value = "groupId") productGroupId: String,
        @Path(value = "groupStatus") productGroupStatus: String
    )

    @GET("api/v1.0/branchManagement/product/{productId}")
    suspend fun getProductById(@Path(value = "productId") productId: String): Product

    @GET("api/v1.0/branchManagement/group/{groupId}")
    suspend fun getProductGroupById(@Path(value = "groupId") productGroupId: String): AdminProductGroup

    /**
     * The name argument goes out as searchTerm, and the matches come back wrapped in
     * AdminProductGroupListSearchResponse.
     */
    @GET("api/v1.0/branchManagement/group/search")
    suspend fun searchProductGroups(@Query("searchTerm") name: String): AdminProductGroupListSearchResponse
    /**
     * productGroupId is sent under the query key "groupId"; when it is null the key is left out.
     */
    @GET("api/v1.0/branchManagement/product/search")
    suspend fun searchProducts(
        @Query("query") query: String,
        @Query("groupId") productGroupId: String?,
    ): ProductListSearchResponse
}
