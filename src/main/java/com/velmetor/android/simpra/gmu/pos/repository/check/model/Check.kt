/*
 * Models a point-of-sale check that Gson fills from JSON and that can be passed around as
 * Serializable. Stored amounts, payments and tax codes are read by computed getters, which work
 * out totals, payment states, item counts and invoice types each time they are read, with nothing
 * cached. Null optional amounts count as zero in every total.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.pos.utils.Constants
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.utils.extensions.orFalse
import com.velmetor.android.simpra.gmu.pos.utils.extensions.mapToInvoiceLine
import com.velmetor.android.simpra.gmu.pos.utils.extensions.orZero
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceType
import java.io.Serializable

/**
 * Some JSON names differ from the property names: totalAmount fills subAmount, totalPaidAmount
 * fills paidAmount, and payableAmount fills unpaidAmount.
 */
data class Check(
    @SerializedName("id") var id: String /* required */,
    @SerializedName("orderNumber") var orderNumber: Int /* required */,
    @SerializedName("orderItems") var orderItems: List<CheckItem> /* required */,
    @SerializedName("totalAmount") var subAmount: Double /* required */,
    @SerializedName("totalPaidAmount") var paidAmount: Double /* required */,
    @SerializedName("payableAmount") var unpaidAmount: Double /* required */,
    @SerializedName("status") val status: CheckStatusInfo.CheckStatus /* required */,
    @SerializedName("totalDiscount") val discountAmount: Double = 0.0,
    @SerializedName("payments") val payments: List<Payment>? = null,
    @SerializedName("discounts") val discounts: List<AdminDiscount> = listOf() /* optional */,
    @SerializedName("invoiceInfo") val invoiceInfo: InvoiceInfo? = null /* optional */,
    @SerializedName("isPartialRefund") val isPartialRefunded: Boolean? = null /* optional */,
    @SerializedName("refundability") val refundability: Refundability? = null /* optional */,
    @SerializedName("taxExemptionCode") val exemptionTaxCode: String? = null /* optional */,
    @SerializedName("totalTaxExemptionAmount") val exemptionTaxTotalAmount: Double? = null /* optional */,
    @SerializedName("withHoldingTaxCode") val withholdingTaxCode: String? = null /* optional */,
    @SerializedName("totalWithHoldingTaxAmount") val withholdingTaxTotalAmount: Double? = null /* optional */,
    @SerializedName("withHoldingIncomeTaxAmount") val withholdingIncomeTaxAmount: Double? = null,
    @SerializedName("isWithHoldingIncomeTax") val isWithholdingIncomeTax: Boolean = false,
    @SerializedName("documentType") val documentType: DocumentType? = null,
    @SerializedName("totalAccommodationTaxAmount") val totalAccommodationTaxAmount: Double? = null,
    val invoice: Invoice? = null
) : Serializable {

    // A null payments list gives an empty list, so callers never see null.
    private val successfulPayments: List<Payment>
        get() = payments?.filter { it.status == Payment.Status.SUCCESSFUL } ?: emptyList()

    companion object {
        // Builds an Open check with order number 0 and all three required amounts at 0.0; every
        // other field keeps its default.
        fun create(id: String, orderItems: List<CheckItem> = arrayListOf()) = Check(
            id, 0, orderItems, 0.0, 0.0, 0.0, CheckStatusInfo.CheckStatus.Open
        )
    }

    val pendingPayments: List<Payment>
        get() = payments?.filter { it.status == Payment.Status.PENDING } ?: emptyList()

    // Sums the vatAmount of each item and then rounds once with DecimalUtils.roundUp, so the total
    // is rounded rather than each item.
    val totalTaxAmount: Double get() =
        DecimalUtils.roundUp(orderItems.sumOf { it.vatAmount })

    // all on an empty list is true, so a check with no successful payments, or with null payments,
    // counts as non-financial.
    val isCheckNonFinancial: Boolean get() =
        successfulPayments.all { it.isNonFinancial }

    // Nulls count as zero; for example, discount 5.0, exemption 2.0 and null withholding give 7.0.
    private fun getTotalDiscountAmount() = discountAmount.plus(exemptionTaxTotalAmount.orZero())
        .plus(withholdingTaxTotalAmount.orZero())

    val hasAnySuccessfulPayments: Boolean
        get() = successfulPayments.isNotEmpty()

    val isAccommodationTaxAppliedToCheck: Boolean get() {
        return totalAccommodationTaxAmount.orZero() > 0.0
    }

    // The order of the branches matters: a non-financial check gives NonFinancialSlip even when
    // its documentType is E_SMM. Otherwise the invoice's docType is used, and EArchive is the
    // fallback.
    fun determineInvoiceDocType() = when {
        isCheckNonFinancial -> InvoiceDocType.NonFinancialSlip
        documentType == DocumentType.E_SMM -> InvoiceDocType.Esmm
        else -> invoice?.docType ?: InvoiceDocType.EArchive
    }

    val invoiceLines: List<InvoiceLine> get() = orderItems.mapToInvoiceLine()

    // Example: subAmount 100.0, total discount 7.0 and accommodation tax 2.0 give 95.0.
    val totalAmount get() = subAmount.minus(getTotalDiscountAmount())
        .plus(totalAccommodationTaxAmount.orZero())

    val totalSubAmount get() =
        subAmount.plus(totalAccommodationTaxAmount.orZero())

    fun determineInvoiceUblType(): InvoiceType =
        when {
            // If both tax codes are set, the withholding code wins over the exemption code.
            withholdingTaxCode != null -> {
                InvoiceType.WithholdingTax
            }
            exemptionTaxCode != null -> {
                InvoiceType.Exemption
            }
            else -> {
                InvoiceType.Sales
            }
        }

    fun getCheckItemCount(): Int {
        var itemCount = 0
        for (item in orderItems) {
            // A line of any unit type other than Item counts as 1; an Item line adds its quantity
            // truncated by toInt, so 3.0 adds 3.
            itemCount += if (item.unitType != ProductUnitType.Item) 1 else item.quantity.toInt()
        }
        return itemCount
    }

    val didUserPayAllCheckBefore: Boolean get() {
        // True only when the unpaid amount is exactly 0.0 and at least one successful payment has
        // a positive amount; null payments give false through orFalse.
        if (unpaidAmount == 0.0) {
            return payments?.any {
                it.status == Payment.Status.SUCCESSFUL &&
                        it.amount > 0.0
            }.orFalse
        }
        return false
    }

    // Uses the derived totalAmount, so the limit check already includes discounts and
    // accommodation tax, and an amount equal to the limit counts as over it.
    val isTotalAmountOverTheLimit get() = totalAmount >= Constants.INSTANCE.getFINAL_CONSUMER_AMOUNT_LIMIT()
}
