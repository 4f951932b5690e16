package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * price and barcodes are nullable and may be null, while the other fields must always be set.
 */
data class CreateOrUpdateProductRequest constructor(
    @JsonName("name") var name: String,
    @JsonName("productGroupId") var productGroupId: String,
    @JsonName("unit") var unit: String,
    @JsonName("price") var price: Double?,
    @JsonName("valueAddedTaxId") var valueAddedTaxId: String,
    @JsonName("barcodes") var barcodes: List<String>?
) : Serializable
