/*
 * Defines a single-method contract for handing over the details of a fetched invoice as one
 * immutable-reference value object. The implementer receives a SimpraGmuPosInvoiceDetail, which
 * groups the document's identity, supplier address fields, monetary totals, store info and a
 * nested snapshot of the related check. No state is shared and no call order is imposed beyond the
 * one notification.
 */
package com.velmetor.android.simpra.gmu.pos.callback

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Payment
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuStoreInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.Receipt
import com.velmetor.android.simpra.gmu.repository.invoice.model.DocumentLine
import com.velmetor.android.simpra.gmu.repository.invoice.model.DocumentPayment

interface SimpraGmuPosCheckPrintCallback {



    /**
     * Receives the whole detail in a single call, so implementers get the document, totals and
     * check data together rather than piecemeal.
     */
    fun invoiceDetailFetched(simpraGmuPosInvoiceDetail: SimpraGmuPosInvoiceDetail)

    /**
     * Structural equality covers every constructor property, including the nested check and lists.
     * Lines, payments and receipts are nullable, so consumers must treat null separately from an
     * empty list.
     */
    data class SimpraGmuPosInvoiceDetail(
        val customerTaxNo: String,
        val deviceSerialNumber: String,
        val deviceZNumber: Int,
        val docType: InvoiceType,
        val documentDate: String,
        val documentLines: List<DocumentLine>?,
        val documentPayments: List<DocumentPayment>?,
        val documentNo: String?,
        val documentPdfUrl: String,
        val documentHtmlUrl: String,
        val supplierBuildingName: String?,
        val supplierBuildingNumber: String?,
        val supplierCityName: String?,
        val supplierCitySubdivisionName: String?,
        val supplierCountryName: String?,
        val supplierName: String?,
        val supplierStreetName: String?,
        val supplierTaxNo: String,
        val supplierTaxOffice: String?,
        val taxExemptionReasonCode: String?,
        val totalDiscountAmount: Double,
        val totalOriginalDiscountAmount: Double,
        val totalOtvAmount: Double,
        val totalPayAmount: Double,
        val totalTaxAmount: Double,
        val gmuApiVersion: String?,
        val gmuStoreInfo: GmuStoreInfo,
        val invoice: InvoiceInfoHolder?,
        val check: DetailCheck,
        val withholdingTaxDiscountAmount: Double,
        val exemptionTaxDiscountAmount: Double,
        val withholdingIncomeTaxAmount: Double,
        val receipts: List<Receipt>?,
        val accommodationTaxAmount: Double
    ) {
        // The first four properties are var while the rest are val. Mutating them after
        // construction changes equals and hashCode, which matters if an instance is stored in a
        // hash-based collection.
        data class DetailCheck(
            var checkId: String,
            var orderNumber: Int,
            var orderItems: List<CheckItem>,
            var subAmount: Double,
            val discountAmount: Double,
            val totalAmount: Double,
            val payments: List<Payment>,
            val discounts: List<AdminDiscount>,
        )
    }
}
