/*
 * Carries the customer and document details needed to issue an invoice for a check. Every field is
 * a var, so the object can be filled in step by step, and it is Serializable.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType

import java.io.Serializable

/**
 * Only docType, aliasName and customerTaxNo are non-null; the scenario type and the other customer
 * fields may stay null.
 */
data class Invoice(
    var docType: InvoiceDocType,
    var aliasName: String,
    var customerName: String?,
    var customerTaxOffice: String?,
    var customerTaxNo: String,
    var customerMail: String?,
    var customerPhone: String?,
    var customerCountry: String?,
    var customerCity: String?,
    var customerCitySubdivision: String?,
    var additionalNote: String?,
    var invoiceScenarioType: InvoiceScenarioType?
) : Serializable
