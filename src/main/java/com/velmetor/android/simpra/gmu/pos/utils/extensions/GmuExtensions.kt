/*
 * Converts GMU-side models into POS-side ones: unit codes into ProductUnitType, authorization info
 * into store info, sent-invoice details into InvoiceInfo, and an InvoiceDetail into
 * SimpraGmuPosInvoiceDetail.
 */
package com.velmetor.android.simpra.gmu.pos.utils.extensions

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceType
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuAuthorizeInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuStoreInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.toGmuPosReceipt
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.pos.ui.invoice.send.SendInvoiceFragment
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDetail
import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The when covers every UnitCode with no else, so a new unit code stops this from compiling until
 * it gets a mapping.
 */
internal fun DocumentLine.UnitCode.posUnitType(): ProductUnitType {
    return when (this) {
        DocumentLine.UnitCode.ITEM -> ProductUnitType.Item
        DocumentLine.UnitCode.KILOGRAM -> ProductUnitType.Kilogram
        DocumentLine.UnitCode.GRAM -> ProductUnitType.Gram
        DocumentLine.UnitCode.LITER -> ProductUnitType.Liter
        DocumentLine.UnitCode.SQUARE_METER -> ProductUnitType.SquareMeter
        DocumentLine.UnitCode.CUBIC_METER -> ProductUnitType.CubicMeter
        DocumentLine.UnitCode.METER -> ProductUnitType.Meter
    }
}

/**
 * Works on a null receiver, which yields a GmuStoreInfo with all seven fields null. The values are
 * passed by position, so they must stay in the constructor's parameter order.
 */
internal fun GmuAuthorizeInfo?.toGmuStoreInfo() =
    GmuStoreInfo(
        this?.storeName,
        this?.streetName,
        this?.citySubdivisionName,
        this?.cityName,
        this?.taxOffice,
        this?.taxNo,
        this?.mersisNo
    )

/**
 * The date's string form is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss in the device's default
 * time zone. Text whose beginning does not match throws ParseException, and trailing text after a
 * match is ignored. The !! only narrows parse's nullable return type.
 */
internal fun SendInvoiceFragment.SendInvoiceCallback.SentInvoiceInformation.toInvoiceInfo(): InvoiceInfo {
    return InvoiceInfo(
        invoiceNo = this.invoiceNo,
        ettn = this.ettn,
        invoiceDate = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault()
        ).parse(this.invoiceDate.toString())!!,
        htmlUrl = this.invoiceHtmlUrl,
        pdfUrl = this.invoicePdfUrl
    )
}

/**
 * Mostly copies fields one for one; docType is converted through InvoiceType.fromDocType
 * and receipts are converted one by one, staying
 * null when the source list is null.
 */
internal fun InvoiceDetail.toSimpraGmuPosInvoiceDetail(
    gmuStoreInfo: GmuStoreInfo,
    invoiceInfoHolder: InvoiceInfoHolder?,
    check: SimpraGmuPosInvoiceDetail.DetailCheck
): SimpraGmuPosInvoiceDetail {
    // Only gmuStoreInfo, invoice and check come from the arguments; every other field is read from
    // the receiver. A null invoiceInfoHolder is passed through as a null invoice.
    return SimpraGmuPosInvoiceDetail(
        customerTaxNo = customerTaxNo,
        deviceSerialNumber = deviceSerialNumber,
        deviceZNumber = deviceZNumber,
        docType = InvoiceType.fromDocType(docTypeEnum),
        documentDate = documentDate,
        documentLines = documentLines,
        documentPayments = documentPayments,
        documentNo = documentNo,
        documentPdfUrl = documentPdfUrl,
        documentHtmlUrl = documentHtmlUrl,
        supplierBuildingName = supplierBuildingName,
        supplierBuildingNumber = supplierBuildingNumber,
        supplierCityName = supplierCityName,
        supplierCitySubdivisionName = supplierCitySubdivisionName,
        supplierCountryName = supplierCountryName,
        supplierName = supplierName,
        supplierStreetName = supplierStreetName,
        supplierTaxNo = supplierTaxNo,
        supplierTaxOffice = supplierTaxOffice,
        taxExemptionReasonCode = taxExemptionReasonCode,
        totalDiscountAmount = totalDiscountAmount,
        totalOriginalDiscountAmount = totalOriginalDiscountAmount,
        totalOtvAmount = totalOtvAmount,
        totalPayAmount = totalPayAmount,
        totalTaxAmount = totalTaxAmount,
        gmuApiVersion = gmuApiVersion,
        gmuStoreInfo = gmuStoreInfo,
        invoice = invoiceInfoHolder,
        check = check,
        withholdingTaxDiscountAmount = withholdingTaxDiscountAmount,
        exemptionTaxDiscountAmount = exemptionTaxDiscountAmount,
        withholdingIncomeTaxAmount = withholdingIncomeTaxAmount,
        receipts = receipts?.map { it.toGmuPosReceipt() },
        accommodationTaxAmount = accommodationTaxAmount
    )
}
