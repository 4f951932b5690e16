/*
 * Wraps the discount list, read from the JSON field "value" into discounts.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdminDiscountResponse(
    @SerializedName("value")
    var discounts: List<AdminDiscount>
) : Serializable
