/*
 * Retrofit interface for three product GET calls: the active product groups, a paged product list
 * for one group, and a text search. Each is suspend-style, taking a Continuation typed to its
 * response model.
 */
package com.velmetor.android.simpra.gmu.pos.repository.product;

import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductGroupsResponse;
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductListResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductService {

    /**
     * With no leading slash, Retrofit resolves these paths under the base URL's path, not the host
     * root.
     */
    @GET("api/v1.0/agent/group")
    Object getActiveProductGroups(Continuation<? super ProductGroupsResponse> continuation);

    /**
     * Fills groupId into the path and sends PageNumber and PageSize as query parameters, for
     * example a page size of Constants.PAGINATION_PAGE_SIZE, which is 20.
     */
    @GET("api/v1.0/agent/group/{groupId}/product")
    Object getNewProducts(
        @Path("groupId") String groupId,
        @Query("PageNumber") int pageNumber,
        @Query("PageSize") int pageSize,
        Continuation<? super ProductListResponse> continuation
    );

    /**
     * Retrofit URL-encodes searchText and sends it as the "query" parameter.
     */
    @GET("api/v1.0/agent/product/search")
    Object searchProduct(
        @Query("query") String searchText,
        Continuation<? super ProductListResponse> continuation
    );
}
