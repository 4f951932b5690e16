package com.velmetor.android.simpra.gmu.pos.repository.product.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An active product group shown as a tab of the products screen, ordered by [sortBy].
 */
data class ProductGroup(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("sortBy") val sortBy: Int?,
) : Serializable
