package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName as c_2

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

import java.io.Serializable

/**
 * Every field is non-null, so the payload must carry docType, payments and documentLines.
 */
data class GmuInvoiceInfoResponse(
    @c_2("docType")
    val invoiceDocType: InvoiceDocType,
    @c_2("payments")
    val payments: List<Payment>,
    @c_2("documentLines")
    val documentLines: List<DocumentLine>,
) : Serializable
