/*
 * Pairs a product id with a quantity and a price, all mutable, serialized under productId,
 * quantity and price.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckItemCountModel(
    @SerializedName("productId")
    var id: String,
    @SerializedName("quantity")
    var quantity: Double,
    @SerializedName("price")
    var price: Double,
) : Serializable
