package com.velmetor.android.simpra.gmu.repository.salereport.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

@Keep
data class FinancialAppPayment(
    @c_2 ("amount")
    val amount: Double,
    @c_2 ("count")
    val count: Int,
    @c_2 ("financialAppName")
    val financialAppName: String?
): Serializable
