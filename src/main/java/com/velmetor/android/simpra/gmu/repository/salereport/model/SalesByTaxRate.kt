/*
 * Holds one sales report row per tax rate, which Gson fills from the JSON keys named in each
 * SerializedName.
 */
package com.velmetor.android.simpra.gmu.repository.salereport.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * taxRate is nullable, so a row may arrive with no rate.
 */
@Keep
data class SalesByTaxRate(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("count")
    val count: Int,
    @SerializedName("taxAmount")
    val taxAmount: Double,
    @SerializedName("taxRate")
    val taxRate: Double?,
    @SerializedName("totalPayAmount")
    val totalPayAmount: Double
) : Serializable
