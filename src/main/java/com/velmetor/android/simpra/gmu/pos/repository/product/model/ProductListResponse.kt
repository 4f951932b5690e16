/*
 * Unwraps the list of products that the API sends under "value".
 */
package com.velmetor.android.simpra.gmu.pos.repository.product.model

import com.google.gson.annotations.SerializedName

data class ProductListResponse(
    @SerializedName("value") val products: List<Product>,
)
