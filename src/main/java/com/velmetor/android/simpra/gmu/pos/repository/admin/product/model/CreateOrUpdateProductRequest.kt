/*
 * Request body Gson writes for a product; name, group id, unit and tax id are required strings,
 * while price and barcodes may be null.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateOrUpdateProductRequest constructor(
    @SerializedName("name") var name: String,
    @SerializedName("productGroupId") var productGroupId: String,
    @SerializedName("unit") var unit: String,
    @SerializedName("price") var price: Double?,
    @SerializedName("valueAddedTaxId") var valueAddedTaxId: String,
    @SerializedName("barcodes") var barcodes: List<String>?
) : Serializable
