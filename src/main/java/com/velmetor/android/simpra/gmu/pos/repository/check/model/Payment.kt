/*
 * Holds one payment on a check as Gson reads or writes it. Each property maps to the JSON key in
 * its @SerializedName, so paymentButtonTitle comes from "paymentButtonName" and paymentTypeId
 * comes from "appId". The first six properties are mutable, and the card, transaction, user, key
 * and non-financial fields are fixed at construction.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Payment(
    @SerializedName("id") var id: String,
    @SerializedName("amount") var amount: Double,
    @SerializedName("status") var status: Status?,
    @SerializedName("paymentButtonName") var paymentButtonTitle: String,
    @SerializedName("appId") var paymentTypeId: Int,
    @SerializedName("paymentKind") var paymentKind: PaymentKind,
    @SerializedName("cardNumber") val cardNumber: String?,
    @SerializedName("transactionType") val transactionType: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("paymentKey") val paymentKey: String?,
    @SerializedName("isNonFinancial") val isNonFinancial: Boolean,
) : Serializable {
    enum class Status(val status: String) {
        @SerializedName("Pending")
        PENDING("Pending"),

        @SerializedName("Successful")
        SUCCESSFUL("Successful"),

        @SerializedName("Canceled")
        CANCELED("Canceled"),

        @SerializedName("Failed")
        FAILED("Failed"),

        @SerializedName("Refunded")
        REFUNDED("Refunded"),
    }
}
