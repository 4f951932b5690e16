/*
 * Models one line of a check, with Gson keys that differ from some property names: productId maps
 * to id and the JSON totalAmount maps to subAmount. The computed totalAmount has no backing field,
 * so Gson does not write it. A line is built from a Product by create, grows in place through
 * increase, and converts to an InvoiceLine or back to a Product.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product
import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine

import java.io.Serializable

data class CheckItem(
    @SerializedName("productId")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("quantity")
    var quantity: Double,
    @SerializedName("price")
    val price: Double,
    @SerializedName("netPrice")
    val netPrice: Double,
    @SerializedName("vatRate")
    val vatRate: Double,
    @SerializedName("vatAmount")
    val vatAmount: Double,
    @SerializedName("totalAmount")
    val subAmount: Double,
    @SerializedName("unit")
    val unitType: ProductUnitType,
    @SerializedName("totalDiscount")
    val discountAmount: Double = 0.00,
    @SerializedName("taxExemptionAmount")
    val exemptionTaxAmount: Double? = null,
    @SerializedName("withHoldingTaxAmount")
    val withholdingTaxAmount: Double? = null,
) : Serializable {

    /**
     * This is the amount after discount, so subAmount 100 and discountAmount 10 give 90.
     */
    val totalAmount: Double
        get() = subAmount - discountAmount

    /**
     * Uses the discounted total as amount and scales vatRate by 100, so 0.18 becomes a taxRate of
     * 18.0.
     */
    fun mapToInvoiceLine(): InvoiceLine {
        return InvoiceLine(
            name = title,
            description = null,
            quantity = quantity,
            amount = totalAmount,
            unitCode = unitType.code,
            unitPrice = netPrice,
            taxRate = vatRate * 100,
            discountAmount = discountAmount,
            withholdingTax = withholdingTaxAmount,
            itemCode = id,
        )
    }

    /**
     * Keeps only the catalog fields, dropping quantity, discount and tax amounts.
     */
    fun mapToProduct(): Product {
        return Product(
            id = id,
            name = title,
            price = price,
            netPrice = netPrice,
            unitType = unitType,
            vatRate = vatRate,
            description = null,
            categoryId = null,
            mediaBase64 = null,
            mediaUrl = null,
        )
    }

    /**
     * Adds to the current quantity in place, so a negative argument lowers it, and nothing stops
     * it from going below zero.
     */
    fun increase(quantity: Double) {
        this.quantity += quantity
    }


    companion object {
        /**
         * When given, overridePrice replaces price, netPrice and subAmount alike. Otherwise a
         * missing price or VAT rate falls back to 0.0. subAmount is the unit net price and is not
         * multiplied by quantity.
         */
        fun create(product: Product, quantity: Double = 1.0, overridePrice: Double? = null): CheckItem {
            return CheckItem(
                id = product.id,
                title = product.name,
                quantity = quantity,
                price = overridePrice ?: product.price ?: 0.00,
                netPrice = overridePrice ?: product.netPrice ?: 0.00,
                vatRate = product.vatRate ?: 0.00,
                vatAmount = 0.0,
                subAmount = overridePrice ?: product.netPrice ?: 0.00,
                unitType = product.unitType,
                discountAmount = 0.00,
                exemptionTaxAmount = null,
                withholdingTaxAmount = null,
            )
        }
    }
}
