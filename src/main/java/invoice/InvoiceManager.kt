/*
 * Builds InvoiceSendRequest bodies from the caller's customer, price and line data, then sends or
 * validates them through GmuApiClient. Sending reports the server's answer through invoiceSent,
 * and validating reports it through invoiceValidated. Every request is built by the one private
 * request helper, which stamps the current time and defaults systemReferenceNo to the check id.
 * sendInvoiceWithECheck chains two sends so that the invoice is posted only after the e-check
 * succeeds.
 */
package invoice

import com.velmetor.android.simpra.gmu.callback.GmuInvoiceCallback
import com.velmetor.android.simpra.gmu.callback.GmuInvoiceValidationCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.base.SendInvoiceResponse
import com.velmetor.android.simpra.gmu.repository.invoice.model.CustomerInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceSendRequest
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceType
import com.velmetor.android.simpra.gmu.repository.invoice.model.PriceInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.Shipment
import com.velmetor.android.simpra.gmu.utils.formatDate
import com.velmetor.android.simpra.gmu.utils.formatTime
import java.util.Date

/**
 * Customer lookup, invoice sending and validation. The request fields follow the wire model:
 * totalPriceWithTax carries the description, invoiceNumber the customer language id, vkn the
 * system reference no (the check id when absent) and isExport the accommodation tax flag.
 */
class InvoiceManager {
    /**
     * Receives the customer lookup and invoice sending results, and also their loading and errors.
     */
    var gmuInvoiceCallback: GmuInvoiceCallback? = null
    /**
     * Used only by validateInvoice.
     */
    var gmuInvoiceValidationCallback: GmuInvoiceValidationCallback? = null

    /**
     * Exactly one alias is taken as chosen, while zero or several aliases ask the user to choose
     * from the list.
     */
    fun controlCustomer(taxNo: String) = GmuApiClient.request(gmuInvoiceCallback, { customer(taxNo) }) {
        if (it.aliases.size == 1) this?.aliasSelectedForInvoiceUser(it.taxNo, it.title, it.aliases.first())
        else this?.selectAliasForInvoiceUser(it.taxNo, it.title, it.aliases)
    }

    /**
     * When totalPriceWithTax is null the notes become the description.
     */
    fun sendInvoice(
        ettn: String, docType: InvoiceDocType, checkId: String, transactionId: String, totalPriceWithTax: String?,
        customerInformation: CustomerInformation, priceInformation: PriceInformation, invoiceNumber: String?,
        invoiceLines: List<InvoiceLine>, details: Map<String, String>?, shipmentList: List<Shipment>?, notes: String?,
        invoiceType: InvoiceType?, vkn: String?, isExport: Boolean, invoiceScenarioType: InvoiceScenarioType
    ) {
        // isExport and invoiceScenarioType are passed through as given, unlike validateInvoice,
        // which fixes them.
        val request = request(
            ettn, docType, checkId, totalPriceWithTax ?: notes, customerInformation, priceInformation, invoiceNumber,
            invoiceLines, details, shipmentList, invoiceType, vkn, isExport, invoiceScenarioType
        )
        // The transactionId goes in the URL path, not in the request body.
        GmuApiClient.request(gmuInvoiceCallback, { sendInvoice(transactionId, request) }) { sent(it) }
    }

    /** Sends the e-check (with its period and register no) and then the invoice; reports the invoice. */
    fun sendInvoiceWithECheck(
        ettnECheck: String, ettnInvoice: String, docType: InvoiceDocType, checkId: String, transactionId: String,
        totalPriceWithTax: String?, customerInformation: CustomerInformation, priceInformation: PriceInformation,
        startDate: Date, endDate: Date, invoiceNumber: String?, registerNo: String?, invoiceLines: List<InvoiceLine>,
        details: Map<String, String>?, invoiceType: InvoiceType?, vkn: String?, isExport: Boolean,
        invoiceScenarioType: InvoiceScenarioType
    ) {
        // Sent as ECheck with no shipments, and copy adds the period's dates and times as separate
        // strings and puts registerNo in tableNo.
        val eCheck = request(
            ettnECheck, InvoiceDocType.ECheck, checkId, totalPriceWithTax, customerInformation, priceInformation,
            invoiceNumber, invoiceLines, details, null, invoiceType, vkn, isExport, invoiceScenarioType
        ).copy(
            timeInMillis = System.currentTimeMillis(), startDate = formatDate(startDate), endDate = formatDate(endDate),
            startTime = formatTime(startDate), endTime = formatTime(endDate), tableNo = registerNo
        )
        // Built from the same data with the caller's docType, and no notes fallback applies here.
        val invoice = request(
            ettnInvoice, docType, checkId, totalPriceWithTax, customerInformation, priceInformation, invoiceNumber,
            invoiceLines, details, null, invoiceType, vkn, isExport, invoiceScenarioType
        )
        // Read once, so both sends report to the same callback even if the field is changed
        // between them.
        val callback = gmuInvoiceCallback
        // The e-check's answer is dropped, and if it fails the invoice is never sent and only the
        // e-check's error is reported.
        GmuApiClient.request(callback, { sendInvoice(transactionId, eCheck) }) {
            GmuApiClient.request(callback, { sendInvoice(transactionId, invoice) }) { sent(it) }
        }
    }

    /**
     * Validation always uses no accommodation tax and the Basic scenario, whatever the later send
     * will use.
     */
    fun validateInvoice(
        ettn: String, docType: InvoiceDocType, checkId: String, totalPriceWithTax: String?,
        customerInformation: CustomerInformation, priceInformation: PriceInformation, invoiceNumber: String?,
        invoiceLines: List<InvoiceLine>, details: Map<String, String>?, shipmentList: List<Shipment>?, notes: String?,
        invoiceType: InvoiceType?, vkn: String?
    ) {
        val request = request(
            ettn, docType, checkId, totalPriceWithTax ?: notes, customerInformation, priceInformation, invoiceNumber,
            invoiceLines, details, shipmentList, invoiceType, vkn, false, InvoiceScenarioType.Basic
        )
        // The answer goes to the validation callback, not to gmuInvoiceCallback.
        GmuApiClient.request(gmuInvoiceValidationCallback, { validateInvoice(request) }) {
            this?.invoiceValidated(it.validationType, it.message)
        }
    }

    /**
     * Does nothing when the callback is null.
     */
    private fun GmuInvoiceCallback?.sent(it: SendInvoiceResponse) = this?.invoiceSent(
        it.ettn, it.invoiceId, it.documentNo, it.pdfUrl, it.htmlUrl, it.customerTaxNo, it.address, it.invoiceDate,
        it.slipHtmlUrl, it.deviceZNumber, it.serverAppVersion
    )

    /**
     * The current time is taken at build time, and a null invoiceType leaves invoiceUblType null.
     */
    private fun request(
        ettn: String, docType: InvoiceDocType, checkId: String, description: String?, customer: CustomerInformation,
        price: PriceInformation, languageId: String?, lines: List<InvoiceLine>, details: Map<String, String>?,
        shipments: List<Shipment>?, invoiceType: InvoiceType?, systemReferenceNo: String?, accommodationTax: Boolean,
        scenario: InvoiceScenarioType
    ) = InvoiceSendRequest(
        ettn = ettn, invoiceType = docType.type, timeInMillis = System.currentTimeMillis(), checkId = checkId,
        description = description, customerName = customer.customerName, customerTaxOffice = customer.customerTaxOffice,
        customerTaxNo = customer.customerTaxNo, customerAlias = customer.customerAlias, customerMail = customer.customerMail,
        customerPhoneNumber = customer.customerPhoneNumber, customerCountryName = customer.customerCountryName,
        customerCityName = customer.customerCityName, customerCitySubdivisionName = customer.customerCitySubdivisionName,
        customerStreetName = customer.customerStreetName, customerBuildingName = customer.customerBuildingName,
        customerBuildingNumber = customer.customerBuildingNumber, customerPostalZone = customer.customerPostalZone,
        languageId = languageId, withholdingTaxCode = price.withholdingTaxCode,
        withholdingIncomeTaxExists = price.withholdingIncomeTaxExists,
        taxExemptionReasonCode = price.taxExemptionReasonCode, currencyCode = price.currencyCode,
        invoiceLines = lines, extraInfo = details, shipments = shipments, invoiceUblType = invoiceType?.type,
        systemReferenceNo = systemReferenceNo ?: checkId, isAccommodationTaxAppliedToCheck = accommodationTax,
        invoiceScenarioType = scenario.type
    )
}
