package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * The issuerId property is annotated with "issuerBin", not its own name. Unlike InvoiceLine, this
 * class does not implement Serializable.
 */
@Keep
data class Receipt(
    @field:c_2("amount")
    val amount: Double,

    @field:c_2("transactionDate")
    val transactionDate: String,

    @field:c_2("merchantNo")
    val merchantNo: String?,

    @field:c_2("terminalNo")
    val terminalNo: String?,

    @field:c_2("cardNumber")
    val cardNumber: String?,

    @field:c_2("applicationLabel")
    val applicationLabel: String?,

    @field:c_2("rrn")
    val rrn: String?,

    @field:c_2("aid")
    val aid: String?,

    @field:c_2("responseCode")
    val responseCode: String?,

    @field:c_2("acquirerId")
    val acquirerId: String?,

    @field:c_2("issuerBin")
    val issuerId: String?,

    @field:c_2("stanNo")
    val stanNo: String?,

    @field:c_2("bankRefNo")
    val bankRefNo: String?,

    @field:c_2("batchNo")
    val batchNo: Int?,
)
