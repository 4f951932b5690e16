package com.velmetor.android.simpra.gmu.repository.transaction.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.repository.invoice.model.Receipt

/** One payment of a check as sent to the GMU server (what sendPayment posts). */
@Keep
data class PaymentTransaction(
    @SerializedName("id") val paymentId: String,
    @SerializedName("checkNo") val checkNo: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("currency") val currency: String?,
    @SerializedName("isManuelEntry") val isManuelEntry: Boolean,
    @SerializedName("transactionId") val transactionId: String?,
    @SerializedName("paymentSystemBrand") val paymentSystemBrand: String,
    @SerializedName("installmentCount") val installmentCount: Int,
    @SerializedName("applicationLabel") val applicationLabel: String?,
    @SerializedName("status") val status: Int,
    @SerializedName("customerId") val customerId: String?,
    @SerializedName("rrn") val rrn: String?,
    @SerializedName("logging") val logging: Boolean?,
    @SerializedName("paymentKind") val paymentKind: String,
    @SerializedName("extInfo") val extInfo: Map<String, String>?,
    @SerializedName("paymentProviderData") val receipt: Receipt?
)
