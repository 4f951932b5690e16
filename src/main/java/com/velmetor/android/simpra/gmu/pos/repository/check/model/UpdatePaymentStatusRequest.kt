/*
 * Carries a payment status update for one check; Gson writes each property under its
 * @SerializedName key rather than its Kotlin name.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest

import java.io.Serializable

/**
 * Only paymentStatus and checkId are non-null; checkId is also passed to CheckIdRequest. Several
 * JSON keys differ from the property names, e.g. creditCardNumberMasked is sent as cardNumber.
 */
data class UpdatePaymentStatusRequest(
        @SerializedName("transactionNumber")
        var transactionNumber: String?,
        @SerializedName("description")
        var description: String?,
        @SerializedName("cardNumber")
        var creditCardNumberMasked: String?,
        @SerializedName("transactionType")
        var creditCardPaymentType: String?,
        @SerializedName("nonFinancial")
        var paymentHasNoFinancialValue: Boolean?,
        @SerializedName("status")
        var paymentStatus: PaymentStatus,
        @SerializedName("isNotValid")
        var isNotValid: Boolean?,
        override val checkId: String,
) : CheckIdRequest(checkId), Serializable
