/*
 * Describes a whole sale report: nullable grand totals plus breakdowns by financial app, document
 * type and tax rate, each list read by Gson from its annotated JSON key.
 */
package com.velmetor.android.simpra.gmu.repository.salereport.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both payment lists reuse FinancialAppPayment, one for payments and one for refunds. Their Kotlin
 * names differ from the JSON keys, so only the annotations tie the two together.
 */
@Keep
data class SaleReport(
    @SerializedName ("paymentsByFinancialApp")
    val financialAppPayments: List<FinancialAppPayment>,
    @SerializedName ("salesByDocType")
    val salesByDocType: List<SalesByDocType>,
    @SerializedName ("salesByTaxRate")
    val salesByTaxRate: List<SalesByTaxRate>,
    @SerializedName ("totalAmount")
    val totalAmount: Double?,
    @SerializedName ("totalPayAmount")
    val totalPayAmount: Double?,
    @SerializedName ("totalTaxAmount")
    val totalTaxAmount: Double?,
    @SerializedName ("totalTaxExemptionAmount")
    val totalTaxExemptionAmount: Double?,
    @SerializedName ("totalTransactionCount")
    val totalTransactionCount: Int?,
    @SerializedName ("totalWithholdingTaxAmount")
    val totalWithholdingTaxAmount: Double?,
    @SerializedName ("refundedPaymentsByFinancialApp")
    val refundedFinancialAppPayments: List<FinancialAppPayment>
): Serializable
