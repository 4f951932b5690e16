/*
 * Gson request body that sets one status on many products; each product is serialized as an object
 * holding only its productId.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdateMultipleProductStatusesRequest(
    @SerializedName("products") var products: List<Product>,
    @SerializedName("status") var productStatus: ProductStatus
) : Serializable {

    data class Product(
        @SerializedName("productId") val productId: String
    )
}
