/*
 * Groups one check's invoice, payment transactions, finalize info and posUserFullName into one
 * entry, which BulkTransactionRequest sends in a list.
 */
package com.velmetor.android.simpra.gmu.repository.transaction.bulk.model

import androidx.annotation.Keep

import com.velmetor.android.simpra.gmu.repository.transaction.model.PaymentTransaction

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceSendRequest

/**
 * The property finalizeBulkTransaction is read and written under the JSON key finalizeInfo, so
 * renaming the property leaves the wire format unchanged.
 */
@Keep
data class BulkTransaction(
    @SerializedName("checkNo")
    val checkNo: String,
    @SerializedName("finalizeInfo")
    val finalizeBulkTransaction: FinalizeBulkTransactionRequest,
    @SerializedName("invoice")
    val invoice: InvoiceSendRequest,
    @SerializedName("paymentTransactions")
    val paymentTransactions: List<PaymentTransaction>,
    @SerializedName("posUserFullName")
    val posUserFullName: String
)
