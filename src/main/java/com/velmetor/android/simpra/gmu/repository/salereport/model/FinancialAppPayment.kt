/*
 * Holds the payment amount and payment count for one financial app, as Gson reads them from JSON.
 */
package com.velmetor.android.simpra.gmu.repository.salereport.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * financialAppName is nullable, so code that displays it must allow for a missing name.
 */
@Keep
data class FinancialAppPayment(
    @SerializedName ("amount")
    val amount: Double,
    @SerializedName ("count")
    val count: Int,
    @SerializedName ("financialAppName")
    val financialAppName: String?
): Serializable
