/*
 * Models the JSON body for sending an invoice, which Gson writes from the annotated fields.
 * Construction runs in declaration order: the constructor stores timeInMillis, the date and time
 * initializers format it into strings, and the init block then clears it. Because date and time
 * are body properties, they sit outside the data class equals, hashCode, toString and copy. Copy
 * rebuilds them from whatever timeInMillis it is given, so copying a built instance needs a
 * non-null timeInMillis passed explicitly.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.utils.formatDate
import com.velmetor.android.simpra.gmu.utils.formatTime
import java.io.Serializable
import java.util.Date

/**
 * Request body for sending an invoice. timeInMillis has no SerializedName, so it travels only as the
 * derived invoiceDate and invoiceTime. Being Serializable, every nested InvoiceLine and Shipment
 * must also be Serializable for Java serialization to succeed.
 */
@Keep
data class InvoiceSendRequest(
    @SerializedName("ettn")
    val ettn: String,
    @SerializedName("docType")
    val invoiceType: Int,
    var timeInMillis: Long?,
    @SerializedName("checkNo")
    val checkId: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("customerName")
    val customerName: String?,
    @SerializedName("customerTaxOffice")
    val customerTaxOffice: String?,
    @SerializedName("customerTaxNo")
    val customerTaxNo: String?,
    @SerializedName("customerAlias")
    val customerAlias: String?,
    @SerializedName("customerEMail")
    val customerMail: String?,
    @SerializedName("customerPhoneNumber")
    val customerPhoneNumber: String?,
    @SerializedName("customerCountryName")
    val customerCountryName: String?,
    @SerializedName("customerCityName")
    val customerCityName: String?,
    @SerializedName("customerCitySubdivisionName")
    val customerCitySubdivisionName: String?,
    @SerializedName("customerStreetName")
    val customerStreetName: String? = null,
    @SerializedName("customerBuildingName")
    val customerBuildingName: String? = null,
    @SerializedName("customerBuildingNumber")
    val customerBuildingNumber: String? = null,
    @SerializedName("customerPostalZone")
    val customerPostalZone: String? = null,
    @SerializedName("customerLanguageId")
    val languageId: String?,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("tableNo")
    val tableNo: String? = null,
    @SerializedName("withholdingTaxCode")
    val withholdingTaxCode: String? = null,
    @SerializedName("withholdingIncomeTaxExists")
    val withholdingIncomeTaxExists: Boolean? = false,
    @SerializedName("taxExemption")
    val taxExemption: Double? = null,
    @SerializedName("taxExemptionReasonCode")
    val taxExemptionReasonCode: String? = null,
    @SerializedName("currencyCode")
    val currencyCode: String?,
    @SerializedName("invoiceLines")
    val invoiceLines: List<InvoiceLine>,
    @SerializedName("extInfo")
    val extraInfo: Map<String, String>? = null,
    @SerializedName("shipments")
    val shipments: List<Shipment>? = null,
    @SerializedName("despatchAdviceTypeCode")
    val despatchAdviceTypeCode: String? = null,
    @SerializedName("invoiceType")
    val invoiceUblType: Int? = null,
    @SerializedName("systemReferenceNo")
    val systemReferenceNo: String,
    @SerializedName("calculationModel")
    val calculationModel: Int = 1,
    @SerializedName("accommodationTaxExists")
    val isAccommodationTaxAppliedToCheck: Boolean = false,
    @SerializedName("scenarioType")
    val invoiceScenarioType: Int? = null
) : Serializable {

    // Formatted from the constructor timestamp. The !! throws NullPointerException when the
    // request is built with a null timeInMillis, so callers must always supply one. Being a var,
    // it can be overwritten after construction without changing time.
    @SerializedName("invoiceDate")
    var date: String = formatDate(Date(timeInMillis!!))

    // Read from the same timeInMillis as date, so both describe one instant. This initializer must
    // stay above the init block, since initializers and init run top to bottom and a later read
    // would hit the cleared null.
    @SerializedName("invoiceTime")
    var time: String = formatTime(Date(timeInMillis!!))

    // The timestamp only seeds date and time; it is cleared once they are set.
    init {
        // With the value null, Gson's default output drops the unannotated timeInMillis field,
        // unless the Gson instance is configured to serialize nulls.
        timeInMillis = null
    }
}
