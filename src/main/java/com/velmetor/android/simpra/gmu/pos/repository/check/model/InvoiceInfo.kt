/*
 * Describes an invoice that has already been issued, read from JSON by Gson.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Gson fills fields by reflection, so ettn and invoiceDate can still end up null if the JSON omits
 * them.
 */
data class InvoiceInfo(
    @SerializedName("invoiceNo")
    val invoiceNo: String?,
    @SerializedName("ettn")
    val ettn: String,
    @SerializedName("invoiceDate")
    val invoiceDate: Date,
    @SerializedName("htmlUrl")
    val htmlUrl: String?,
    @SerializedName("pdfUrl")
    val pdfUrl: String?
) : Serializable
