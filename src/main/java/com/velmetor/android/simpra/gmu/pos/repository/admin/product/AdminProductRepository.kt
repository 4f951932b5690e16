/*
 * Offers a suspend API over the product and product-group endpoints by turning plain arguments
 * into request bodies and unwrapping list responses. Each public method gets the Retrofit service
 * through getService, makes one call, and returns either nothing or the list field of the response
 * wrapper. Enum statuses travel as their name strings. Every paged query sends the caller's page
 * number with the fixed Constants.PAGINATION_PAGE_SIZE. No state is kept beyond the service
 * holder, so the methods may be called in any order.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product

import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.CreateOrUpdateProductGroupRequest
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.CreateOrUpdateProductRequest
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ProductStatus
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.ResortAdminProductGroupRequest
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.UpdateMultipleProductStatusesRequest
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.utils.Constants

class AdminProductRepository : BaseRepository() {

    /**
     * Built once per repository around AdminProductService. getService reads its value on every
     * call rather than keeping the service in a field here.
     */
    private val serviceCreator = ServiceCreator(AdminProductService::class, true)

    suspend fun createProduct(
        name: String,
        productGroupId: String,
        unit: String,
        price: Double?,
        valueAddedTaxId: String,
        barcodes: ArrayList<String>?
    ) {
        // An empty barcode list is sent as null, so "no barcodes" reaches the server the same
        // way whether the caller passed null or an empty list.
        getService().createProduct(
            CreateOrUpdateProductRequest(
                name = name,
                productGroupId = productGroupId,
                unit = unit,
                price = price,
                valueAddedTaxId = valueAddedTaxId,
                barcodes = if (barcodes.isNullOrEmpty()) null else barcodes
            )
        )
    }

    suspend fun createProductGroup(name: String) {
        getService().createProductGroup(
            CreateOrUpdateProductGroupRequest(
                productGroupName = name
            )
        )
    }

    suspend fun getProductGroupsByStatus(
        type: AdminProductGroup.Status,
        nextPage: Int
    ): List<AdminProductGroup> {
        // The enum's name becomes the status path segment, so Status.Assigned goes out as
        // "Assigned". nextPage is passed as pageNumber unchanged, and no page base is chosen here.
        return getService().getProductGroupsByStatus(
            status = type.name,
            nextPage = nextPage,
            pageSize = Constants.PAGINATION_PAGE_SIZE
        ).adminProductGroups
    }

    suspend fun getProductsByGroupId(
        productGroupId: String,
        status: ProductStatus,
        nextPage: Int
    ): List<Product> {
        // top and skip are not passed, so they stay null, and only pageNumber and pageSize page
        // the result.
        return getService().getProductsByGroupId(
            productGroupId = productGroupId,
            status = status.name,
            nextPage = nextPage,
            pageSize = Constants.PAGINATION_PAGE_SIZE
        ).products
    }

    suspend fun getProductsByStatus(status: ProductStatus, nextPage: Int): List<Product> {
        return getService().getProductsByStatus(
            status = status.name,
            nextPage = nextPage,
            pageSize = Constants.PAGINATION_PAGE_SIZE
        ).products
    }

    suspend fun resortProductGroups(categories: List<AdminProductGroup>) {
        // Positions are one-based and follow list order: [A, B, C] is sent as (A.id, 1), (B.id,
        // 2), (C.id, 3). The whole ordering goes in one request, and an empty list sends an empty
        // list body.
        getService().resortProductGroups(
            categories.mapIndexed { index, productGroup ->
                ResortAdminProductGroupRequest(productGroup.id, index + 1)
            }
        )
    }

    suspend fun searchProductGroups(key: String): List<AdminProductGroup> {
        return getService().searchProductGroups(key).adminProductGroups
    }

    suspend fun searchProducts(query: String, productGroupId: String?): List<Product> {
        return getService().searchProducts(query, productGroupId).products
    }

    suspend fun updateMultipleProductStatuses(
        products: List<UpdateMultipleProductStatusesRequest.Product>,
        status: ProductStatus
    ) {
        // The one status is applied to every listed product in a single request. The list is
        // passed as given, so duplicates or an empty list reach the server unchanged.
        getService().updateMultipleProductStatuses(
            UpdateMultipleProductStatusesRequest(
                products = products,
                productStatus = status
            )
        )
    }

    suspend fun updateProduct(
        productId: String,
        name: String,
        productGroupId: String,
        unit: String,
        price: Double?,
        valueAddedTaxId: String,
        barcodes: ArrayList<String>?
    ) {
        // The body is built exactly as in createProduct, barcode handling included; only the
        // productId path segment makes this an update.
        getService().updateProduct(
            productId = productId,
            body = CreateOrUpdateProductRequest(
                name = name,
                productGroupId = productGroupId,
                unit = unit,
                price = price,
                valueAddedTaxId = valueAddedTaxId,
                barcodes = if (barcodes.isNullOrEmpty()) null else barcodes
            )
        )
    }

    suspend fun updateProductGroup(productGroupId: String, name: String) {
        getService().updateProductGroup(
            productGroupId = productGroupId,
            body = CreateOrUpdateProductGroupRequest(
                productGroupName = name
            )
        )
    }

    suspend fun updateProductGroupStatus(
        categoryId: String,
        status: AdminProductGroup.Status
    ) {
        // Only Status.Assigned maps to "assign"; every other Status value maps to "unassign", and
        // that string becomes the groupStatus path segment.
        getService().updateProductGroupStatus(
            productGroupId = categoryId,
            productGroupStatus = if (status == AdminProductGroup.Status.Assigned) "assign" else "unassign"
        )
    }

    suspend fun updateProductStatus(
        productId: String,
        status: ProductStatus
    ) {
        // A single-product change reuses the bulk endpoint with a one-element list, so there is no
        // separate per-product status call.
        getService().updateMultipleProductStatuses(
            UpdateMultipleProductStatusesRequest(
                products = listOf(UpdateMultipleProductStatusesRequest.Product(productId)),
                productStatus = status
            )
        )
    }

    private fun getService(): AdminProductService = serviceCreator.value

    suspend fun getProductById(productId: String): Product {
        return getService().getProductById(productId)
    }

    suspend fun getProductGroupById(categoryId: String): AdminProductGroup {
        return getService().getProductGroupById(categoryId)
    }
}
