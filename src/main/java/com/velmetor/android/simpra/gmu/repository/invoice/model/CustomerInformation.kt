/*
 * Gathers a customer's contact, tax and address details in mutable nullable fields that callers
 * may reassign.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep

/**
 * Only the four trailing address fields default to null, so constructors may omit them.
 */
@Keep
data class CustomerInformation(
    var customerName: String?,
    var customerTaxOffice: String?,
    var customerTaxNo: String?,
    var customerAlias: String?,
    var customerMail: String?,
    var customerPhoneNumber: String?,
    var customerCountryName: String?,
    var customerCityName: String?,
    var customerCitySubdivisionName: String?,
    var customerStreetName: String? = null,
    var customerBuildingName: String? = null,
    var customerBuildingNumber: String? = null,
    var customerPostalZone: String? = null
)
