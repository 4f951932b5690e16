/*
 * Serializable holder for a Product list that Gson reads from the JSON key "value".
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import java.io.Serializable

data class ProductsByStatusResponse(
    @SerializedName("value") var products: List<Product>
): Serializable
