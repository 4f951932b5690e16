/*
 * Gson model of an invoice's document type, payments and document lines.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

import java.io.Serializable

/**
 * invoiceDocType is read from the "docType" key. Java serialization of an instance also writes the
 * nested doc type, payments and lines.
 */
data class GmuInvoiceInfoResponse(
    @SerializedName("docType")
    val invoiceDocType: InvoiceDocType,
    @SerializedName("payments")
    val payments: List<Payment>,
    @SerializedName("documentLines")
    val documentLines: List<DocumentLine>,
) : Serializable
