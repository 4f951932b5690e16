/*
 * Holds one admin discount as the service sends it, plus display helpers: discountValue formats it
 * as a percentage or a currency amount, and isDynamic flags discounts without a fixed value.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model

import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import java.io.Serializable

data class AdminDiscount(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: DiscountType,
    @SerializedName("value")
    var value: Double?
) : Serializable {
    enum class DiscountType {
        Percent,
        Amount;
    }

    /**
     * Percent values are stored as fractions, so 0.25 shows as "%" plus the formatted 25.0; Amount
     * values, and Percent with null, go to withCurrency.
     */
    val discountValue: String? get() {
        if (type == DiscountType.Percent && value != null) {
            return "%" + DecimalUtils.format(value!! * 100)
        }
        return DecimalUtils.withCurrency(value)
    }

    /**
     * Both null and exactly zero count as dynamic.
     */
    val isDynamic get() = value == null || value == 0.0
}
