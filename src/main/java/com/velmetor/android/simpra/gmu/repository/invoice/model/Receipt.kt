/*
 * Carries the result of a card payment for JSON exchange. Amount and transaction date are
 * required, while the merchant, terminal, card, bank reference and batch details may be null.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The JSON key issuerBin fills the property issuerId, and transactionDate is kept as a plain
 * string that is not parsed here.
 */
@Keep
data class Receipt(
    @field:SerializedName("amount")
    val amount: Double,

    @field:SerializedName("transactionDate")
    val transactionDate: String,

    @field:SerializedName("merchantNo")
    val merchantNo: String?,

    @field:SerializedName("terminalNo")
    val terminalNo: String?,

    @field:SerializedName("cardNumber")
    val cardNumber: String?,

    @field:SerializedName("applicationLabel")
    val applicationLabel: String?,

    @field:SerializedName("rrn")
    val rrn: String?,

    @field:SerializedName("aid")
    val aid: String?,

    @field:SerializedName("responseCode")
    val responseCode: String?,

    @field:SerializedName("acquirerId")
    val acquirerId: String?,

    @field:SerializedName("issuerBin")
    val issuerId: String?,

    @field:SerializedName("stanNo")
    val stanNo: String?,

    @field:SerializedName("bankRefNo")
    val bankRefNo: String?,

    @field:SerializedName("batchNo")
    val batchNo: Int?,
)
