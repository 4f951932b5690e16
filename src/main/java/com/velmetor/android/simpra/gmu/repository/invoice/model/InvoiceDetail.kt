/*
 * Holds the details of a single invoice as Gson fills them in from JSON, with each property bound
 * to its JSON key by @SerializedName rather than by its Kotlin name. Several properties are named
 * differently from their keys: documentLinesByPaymentType becomes documentPayments,
 * serverAppVersion becomes gmuApiVersion, withholdingTax and taxExemption become the two discount
 * amounts, and paymentProviderData becomes receipts. Nullable types mark the parts the payload may
 * omit, such as the line and payment lists, the document number and most supplier address fields.
 * Implementing Serializable lets the whole object go through Java serialization, which succeeds
 * only if every nested object reached from it is serializable too.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class InvoiceDetail(
    @SerializedName("customerTaxNo")
    val customerTaxNo: String,
    @SerializedName("deviceSerialNumber")
    val deviceSerialNumber: String,
    @SerializedName("deviceZNumber")
    val deviceZNumber: Int,
    @SerializedName("docType")
    val docType: String,
    @SerializedName("docTypeEnum")
    val docTypeEnum: InvoiceDocType,
    @SerializedName("documentDate")
    val documentDate: String,
    @SerializedName("documentLines")
    val documentLines: List<DocumentLine>?,
    @SerializedName("documentLinesByPaymentType")
    val documentPayments: List<DocumentPayment>?,
    @SerializedName("documentNo")
    val documentNo: String?,
    @SerializedName("documentPdfUrl")
    val documentPdfUrl: String,
    @SerializedName("documentHtmlUrl")
    val documentHtmlUrl: String,
    @SerializedName("supplierBuildingName")
    val supplierBuildingName: String?,
    @SerializedName("supplierBuildingNumber")
    val supplierBuildingNumber: String?,
    @SerializedName("supplierCityName")
    val supplierCityName: String?,
    @SerializedName("supplierCitySubdivisionName")
    val supplierCitySubdivisionName: String?,
    @SerializedName("supplierCountryName")
    val supplierCountryName: String?,
    @SerializedName("supplierName")
    val supplierName: String?,
    @SerializedName("supplierStreetName")
    val supplierStreetName: String?,
    @SerializedName("supplierTaxNo")
    val supplierTaxNo: String,
    @SerializedName("supplierTaxOffice")
    val supplierTaxOffice: String?,
    @SerializedName("taxExemptionReasonCode")
    val taxExemptionReasonCode: String?,
    @SerializedName("totalDiscountAmount")
    val totalDiscountAmount: Double,
    @SerializedName("totalOriginalDiscountAmount")
    val totalOriginalDiscountAmount: Double,
    @SerializedName("totalOtvAmount")
    val totalOtvAmount: Double,
    @SerializedName("totalPayAmount")
    val totalPayAmount: Double,
    @SerializedName("totalTaxAmount")
    val totalTaxAmount: Double,
    @SerializedName("serverAppVersion")
    val gmuApiVersion: String?,
    @SerializedName("withholdingTax")
    val withholdingTaxDiscountAmount: Double,
    @SerializedName("taxExemption")
    val exemptionTaxDiscountAmount: Double,
    @SerializedName("withholdingIncomeTaxAmount")
    val withholdingIncomeTaxAmount: Double,
    @SerializedName("paymentProviderData")
    val receipts: List<Receipt>?,
    @SerializedName("accommodationTaxAmount")
    val accommodationTaxAmount: Double,
): Serializable
