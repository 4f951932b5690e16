package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.velmetor.android.simpra.gmu.utils.formatDate
import com.velmetor.android.simpra.gmu.utils.formatTime
import java.io.Serializable
import java.util.Date

/**
 * Request body for sending an invoice. timeInMillis has no JsonField, so it travels only as the
 * derived invoiceDate and invoiceTime. Being Serializable, every nested InvoiceLine and Shipment
 * must also be Serializable for Java serialization to succeed.
 */
@Keep
data class InvoiceSendRequest(
    @JsonField("ettn")
    val ettn: String,
    @JsonField("docType")
    val invoiceType: Int,
    var timeInMillis: Long?,
    @JsonField("checkNo")
    val checkId: String,
    @JsonField("description")
    val description: String?,
    @JsonField("customerName")
    val customerName: String?,
    @JsonField("customerTaxOffice")
    val customerTaxOffice: String?,
    @JsonField("customerTaxNo")
    val customerTaxNo: String?,
    @JsonField("customerAlias")
    val customerAlias: String?,
    @JsonField("customerEMail")
    val customerMail: String?,
    @JsonField("customerPhoneNumber")
    val customerPhoneNumber: String?,
    @JsonField("customerCountryName")
    val customerCountryName: String?,
    @JsonField("customerCityName")
    val customerCityName: String?,
    @JsonField("customerCitySubdivisionName")
    val customerCitySubdivisionName: String?,
    @JsonField("customerStreetName")
    val customerStreetName: String? = null,
    @JsonField("customerBuildingName")
    val customerBuildingName: String? = null,
    @JsonField("customerBuildingNumber")
    val customerBuildingNumber: String? = null,
    @JsonField("customerPostalZone")
    val customerPostalZone: String? = null,
    @JsonField("customerLanguageId")
    val languageId: String?,
    @JsonField("startDate")
    val startDate: String? = null,
    @JsonField("endDate")
    val endDate: String? = null,
    @JsonField("startTime")
    val startTime: String? = null,
    @JsonField("endTime")
    val endTime: String? = null,
    @JsonField("tableNo")
    val tableNo: String? = null,
    @JsonField("withholdingTaxCode")
    val withholdingTaxCode: String? = null,
    @JsonField("withholdingIncomeTaxExists")
    val withholdingIncomeTaxExists: Boolean? = false,
    @JsonField("taxExemption")
    val taxExemption: Double? = null,
    @JsonField("taxExemptionReasonCode")
    val taxExemptionReasonCode: String? = null,
    @JsonField("currencyCode")
    val currencyCode: String?,
    @JsonField("invoiceLines")
    val invoiceLines: List<InvoiceLine>,
    @JsonField("extInfo")
    val extraInfo: Map<String, String>? = null,
    @JsonField("shipments")
    val shipments: List<Shipment>? = null,
    @JsonField("despatchAdviceTypeCode")
    val despatchAdviceTypeCode: String? = null,
    @JsonField("invoiceType")
    val invoiceUblType: Int? = null,
    @JsonField("systemReferenceNo")
    val systemReferenceNo: String,
    @JsonField("calculationModel")
    val calculationModel: Int = 1,
    @JsonField("accommodationTaxExists")
    val isAccommodationTaxAppliedToCheck: Boolean = false,
    @JsonField("scenarioType")
    val invoiceScenarioType: Int? = null
) : Serializable {

    // Property initializers run in declaration order before the init block, so timeInMillis is
    // still set here. Passing null for it throws a NullPointerException during construction.
    @JsonField("invoiceDate")
    var date: String = formatDate(Date(timeInMillis!!))

    // Uses the same timestamp as date, so both fields describe the same instant.
    @JsonField("invoiceTime")
    var time: String = formatTime(Date(timeInMillis!!))

    // The timestamp only seeds date and time; it is cleared once they are set.
    init {
        // Clearing it leaves date and time as the only record of the moment. Callers reading
        // timeInMillis afterwards always get null, and copy() with no new timeInMillis fails at
        // construction.
        timeInMillis = null
    }
}
