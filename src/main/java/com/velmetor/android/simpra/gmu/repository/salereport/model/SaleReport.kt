package com.velmetor.android.simpra.gmu.repository.salereport.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

/**
 * The two payment lists and the doc type and tax rate lists are non-null, while every total is
 * nullable and may be absent.
 */
@Keep
data class SaleReport(
    @c_2 ("paymentsByFinancialApp")
    val financialAppPayments: List<FinancialAppPayment>,
    @c_2 ("salesByDocType")
    val salesByDocType: List<SalesByDocType>,
    @c_2 ("salesByTaxRate")
    val salesByTaxRate: List<SalesByTaxRate>,
    @c_2 ("totalAmount")
    val totalAmount: Double?,
    @c_2 ("totalPayAmount")
    val totalPayAmount: Double?,
    @c_2 ("totalTaxAmount")
    val totalTaxAmount: Double?,
    @c_2 ("totalTaxExemptionAmount")
    val totalTaxExemptionAmount: Double?,
    @c_2 ("totalTransactionCount")
    val totalTransactionCount: Int?,
    @c_2 ("totalWithholdingTaxAmount")
    val totalWithholdingTaxAmount: Double?,
    @c_2 ("refundedPaymentsByFinancialApp")
    val refundedFinancialAppPayments: List<FinancialAppPayment>
): Serializable
