/*
 * Groups one invoice as Gson reads it from JSON: its documentId, ettn, payments, documentLines and
 * docType, which maps to invoiceDocType. Each payment and line carries its own already refunded
 * amount.
 */
package com.velmetor.android.simpra.gmu.repository.refund.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import java.io.Serializable

@Keep
data class InvoiceInfoResponse(
    @SerializedName("documentId")
    val documentId: String,
    @SerializedName("ettn")
    val ettn: String,
    @SerializedName("docType")
    val invoiceDocType: InvoiceDocType,
    @SerializedName("payments")
    val payments: List<Payment>,
    @SerializedName("documentLines")
    val documentLines: List<DocumentLine>,
) : Serializable
