package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * One status is applied to every listed product, each identified only by id.
 */
data class UpdateMultipleProductStatusesRequest(
    @c_2("products") var products: List<Product>,
    @c_2("status") var productStatus: ProductStatus
) : Serializable {

    data class Product(
        @c_2("productId") val productId: String
    )
}
