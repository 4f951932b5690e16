/*
 * Request body carrying a check's invoice number, ettn, date and HTML and PDF links, each
 * nullable, with the check id passed to the CheckIdRequest constructor.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest

import java.io.Serializable

data class CheckFinalizeRequest(
    @SerializedName("invoiceNo")
    var invoiceNo: String?,
    @SerializedName("ettn")
    var ettn: String?,
    @SerializedName("invoiceDate")
    var invoiceDate: String?,
    @SerializedName("htmlUrl")
    var htmlUrl: String?,
    @SerializedName("pdfUrl")
    var pdfUrl: String?,
    override val checkId: String,
) : CheckIdRequest(checkId),
    Serializable
