/*
 * Summarises an issued invoice with its identifiers, date, document type, PDF link and total
 * payable amount, read from JSON by Gson.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson fills by
 * reflection.
 */
@Keep
data class Invoice(
    @SerializedName("ettn")
    val ettn: String,
    @SerializedName("systemReferenceNo")
    val systemReferenceNo: String,
    @SerializedName("documentDate")
    val documentDate: String,
    @SerializedName("docType")
    val docType: InvoiceDocType,
    @SerializedName("pdfUrl")
    val pdfUrl: String,
    @SerializedName("totalPayAmount")
    val totalPayAmount: Double
): Serializable
