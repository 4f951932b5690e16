/*
 * Holds a Product list read from the JSON key "value"; the class is not Serializable.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product

data class ProductListSearchResponse(
    @SerializedName("value") var products: List<Product>
)
