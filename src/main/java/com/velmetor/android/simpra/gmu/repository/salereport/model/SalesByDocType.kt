/*
 * Holds one document type's sales line: count, amount, tax and paid totals, and several optional
 * otV amounts, each mapped by Gson from the JSON key of the same name.
 */
package com.velmetor.android.simpra.gmu.repository.salereport.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * amount, count, taxAmount and totalPayAmount are non-null, while the other amounts are nullable
 * and must be null-checked. Serializable lets instances be put into a Bundle.
 */
@Keep
data class SalesByDocType(
    @SerializedName ("amount")
    val amount: Double,
    @SerializedName ("count")
    val count: Int,
    @SerializedName ("docType")
    val docType: String?,
    @SerializedName ("otV1")
    val otV1: Double?,
    @SerializedName ("otV2")
    val otV2: Double?,
    @SerializedName ("otV3")
    val otV3: Double?,
    @SerializedName ("otV3A")
    val otV3A: Double?,
    @SerializedName ("otV3B")
    val otV3B: Double?,
    @SerializedName ("otV3C")
    val otV3C: Double?,
    @SerializedName ("otV4")
    val otV4: Double?,
    @SerializedName ("taxAmount")
    val taxAmount: Double,
    @SerializedName ("taxExemptionAmount")
    val taxExemptionAmount: Double?,
    @SerializedName ("totalPayAmount")
    val totalPayAmount: Double,
    @SerializedName ("withholdingTaxAmount")
    val withholdingTaxAmount: Double?
): Serializable
