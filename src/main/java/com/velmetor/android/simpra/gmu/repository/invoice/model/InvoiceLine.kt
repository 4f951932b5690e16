/*
 * Describes one invoice line for JSON exchange through Gson: name, quantity, unit price, line
 * amount, tax rate and discount, plus optional OTV code and amount, withholding figures and item
 * code. The @field: target puts each SerializedName on the backing field, where Gson reads keys,
 * so taxCodeOTV travels under the key OTVTaxCode.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class InvoiceLine (
    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("description")
    val description: String?,

    @field:SerializedName("quantity")
    val quantity: Double,

    @field:SerializedName("amount")
    val amount: Double,

    @field:SerializedName("unitCode")
    val unitCode: String?,

    @field:SerializedName("unitPrice")
    val unitPrice: Double,

    @field:SerializedName("taxRate")
    val taxRate: Double,

    @field:SerializedName("discountAmount")
    val discountAmount: Double,

    @field:SerializedName("OTVTaxCode")
    val taxCodeOTV: OTVTaxCode? = null,

    @field:SerializedName("OTVTaxAmount")
    val taxAmountOTV: Double? = null,

    @field:SerializedName("withholdingTax")
    val withholdingTax: Double? = null,

    @field:SerializedName("withholdingTaxRate")
    val withholdingTaxRate: Double? = null,

    @field:SerializedName("withholdingIncomeTaxRate")
    val withholdingIncomeTaxRate: Double? = null,

    @field:SerializedName("itemCode")
    val itemCode: String? = null,
) : Serializable {
    /**
     * It is declared in the body rather than the constructor, so it is left out of equals,
     * hashCode, copy and toString, and it is 1 on every instance built through the constructor.
     */
    @SerializedName("transactionType")
    val transactionType: Int = 1

    /**
     * Gson writes and reads each constant by its SerializedName string, which is the same string
     * held in value.
     */
    @Keep
    enum class OTVTaxCode(val value: String) {
        @SerializedName("0071")
        OTV1("0071"),
        @SerializedName("9077")
        OTV2("9077"),
        @SerializedName("0073")
        OTV3("0073"),
        @SerializedName("0075")
        OTV3A("0075"),
        @SerializedName("0076")
        OTV3B("0076"),
        @SerializedName("0077")
        OTV3C("0077"),
        @SerializedName("0074")
        OTV4("0074")
    }

}
