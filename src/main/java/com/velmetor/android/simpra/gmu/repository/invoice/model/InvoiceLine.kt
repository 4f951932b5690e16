package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

/**
 * The trailing nullable fields default to null, so callers can leave them out. Every property type
 * must stay Serializable; the nested enum already is.
 */
@Keep
data class InvoiceLine (
    @field:c_2("name")
    val name: String,

    @field:c_2("description")
    val description: String?,

    @field:c_2("quantity")
    val quantity: Double,

    @field:c_2("amount")
    val amount: Double,

    @field:c_2("unitCode")
    val unitCode: String?,

    @field:c_2("unitPrice")
    val unitPrice: Double,

    @field:c_2("taxRate")
    val taxRate: Double,

    @field:c_2("discountAmount")
    val discountAmount: Double,

    @field:c_2("OTVTaxCode")
    val taxCodeOTV: OTVTaxCode? = null,

    @field:c_2("OTVTaxAmount")
    val taxAmountOTV: Double? = null,

    @field:c_2("withholdingTax")
    val withholdingTax: Double? = null,

    @field:c_2("withholdingTaxRate")
    val withholdingTaxRate: Double? = null,

    @field:c_2("withholdingIncomeTaxRate")
    val withholdingIncomeTaxRate: Double? = null,

    @field:c_2("itemCode")
    val itemCode: String? = null,
) : Serializable {
    /**
     * This is declared in the body, not the constructor, so it is always 1 and is left out of
     * equals, hashCode, toString and copy.
     */
    @c_2("transactionType")
    val transactionType: Int = 1

    /**
     * Each constant's value repeats the string in its annotation. Change both together or the two
     * will disagree.
     */
    @Keep
    enum class OTVTaxCode(val value: String) {
        @c_2("0071")
        OTV1("0071"),
        @c_2("9077")
        OTV2("9077"),
        @c_2("0073")
        OTV3("0073"),
        @c_2("0075")
        OTV3A("0075"),
        @c_2("0076")
        OTV3B("0076"),
        @c_2("0077")
        OTV3C("0077"),
        @c_2("0074")
        OTV4("0074")
    }

}
