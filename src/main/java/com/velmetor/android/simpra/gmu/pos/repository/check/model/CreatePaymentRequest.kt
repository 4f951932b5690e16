/*
 * Body for creating a payment on a check: kind, amount, appId and the nullable nonFinancial flag
 * map to JSON keys, while checkId is also handed to the CheckIdRequest base constructor.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest

import java.io.Serializable

data class CreatePaymentRequest(
    @SerializedName("paymentKind") var kind: String,
    @SerializedName("amount") var amount: Double,
    @SerializedName("appId") var paymentTypeId: Int,
    @SerializedName("nonFinancial") val paymentHasNoFinancialValue: Boolean?,
    override val checkId: String
) : CheckIdRequest(checkId), Serializable
