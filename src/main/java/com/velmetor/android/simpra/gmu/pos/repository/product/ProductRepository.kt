/*
 * Serves catalogue data through a ProductService obtained from the ServiceCreator property
 * delegate. Each suspend method is one service call, and only getActiveProductGroups unwraps its
 * response, down to the group list.
 */
package com.velmetor.android.simpra.gmu.pos.repository.product

import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductListResponse
import com.velmetor.android.simpra.gmu.pos.utils.Constants

/**
 * Cashier-side catalogue: active groups, one page (20 items) of a group's products, product search.
 */
class ProductRepository : BaseRepository() {

    private val service: ProductService by ServiceCreator(ProductService::class, true)

    suspend fun getActiveProductGroups(): List<ProductGroup> =
        service.getActiveProductGroups().productGroups

    /**
     * The page size always comes from Constants.PAGINATION_PAGE_SIZE. menuGroupId and query pass
     * through unchanged, null included.
     */
    suspend fun getProducts(menuGroupId: String?, pageNumber: Int): ProductListResponse =
        service.getNewProducts(menuGroupId, pageNumber, Constants.PAGINATION_PAGE_SIZE)

    suspend fun searchProduct(query: String?): ProductListResponse = service.searchProduct(query)
}
