/*
 * Describes one check as Gson reads it from JSON. The JSON "totalAmount" lands in subAmount, and a
 * separate payable totalAmount is derived by subtracting the discount and tax deductions.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.utils.extensions.orZero

import java.io.Serializable
import java.util.Date

data class CheckStatusInfo(
    @SerializedName("id") var id: String,
    @SerializedName("orderNumber") var orderNumber: Int,
    @SerializedName("lastActivityDate") var lastActivityDate: Date,
    @SerializedName("totalAmount") var subAmount: Double,
    @SerializedName("status") var status: CheckStatus,
    @SerializedName("totalDiscount") val discountAmount: Double = 0.0,
    @SerializedName("refundability") val refundability: Refundability,
    @SerializedName("isPartialRefund") val isPartialRefund: Boolean,
    @SerializedName("taxExemptionAmount") val exemptionTaxAmount: Double? = null,
    @SerializedName("withHoldingTaxAmount") val withholdingTaxAmount: Double? = null
) : Serializable {

    /**
     * Computed on each read with no backing field, so Gson never writes it. For example, a
     * subAmount of 100 with 17 in combined deductions yields 83.
     */
    val totalAmount: Double
        get() = subAmount - totalDiscountAmount

    /**
     * Gson matches these by constant name, so JSON status strings must use this exact casing.
     */
    enum class CheckStatus {
        Open, Closed, Refunded, Canceled
    }

    /**
     * Adds discountAmount to both optional tax amounts, each passed through orZero.
     */
    private val totalDiscountAmount: Double
        get() = discountAmount +
                exemptionTaxAmount.orZero() +
                withholdingTaxAmount.orZero()

}
