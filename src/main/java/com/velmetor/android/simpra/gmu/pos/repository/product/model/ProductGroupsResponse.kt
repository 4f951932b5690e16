/*
 * Unwraps the list of product groups that the API sends under "value".
 */
package com.velmetor.android.simpra.gmu.pos.repository.product.model

import com.google.gson.annotations.SerializedName

data class ProductGroupsResponse(
    @SerializedName("value") val productGroups: List<ProductGroup>,
)
