package com.velmetor.android.simpra.gmu.pos.repository.product.model

import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import java.io.Serializable

/**
 * A catalogue product. Prices are VAT-inclusive; a product without a price is an open-price item
 * whose price is entered at the till. [vatRate] is a fraction (0.18).
 */
data class Product(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("netPrice") val netPrice: Double? = null,
    @SerializedName("unit") val unitType: ProductUnitType,
    @SerializedName("vatRate") val vatRate: Double? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("categoryId") val categoryId: String? = null,
    @SerializedName("mediaBase64") val mediaBase64: String? = null,
    @SerializedName("mediaUrl") val mediaUrl: String? = null,
    @SerializedName("status") val status: Status? = null,
    @SerializedName("barcodes") val barcodes: List<String>? = null,
    @SerializedName("vat") val vat: AdminTax? = null,
    @SerializedName("adminProductGroup") var adminProductGroup: AdminProductGroup? = null,
) : Serializable {

    enum class Status {
        Enabled,
        Disabled,
        GroupPassive,
        ProductGroupUnassigned
    }

    /**
     * Renames the property getter so it does not clash on the JVM with the isOpenPriceItem()
     * function below.
     */
    @get:JvmName("getIsOpenPriceItem")
    val isOpenPriceItem: Boolean
        get() = price == null

    val isWeightItem: Boolean
        get() = unitType.isWeightItem()

    /**
     * Icon of the unit for weight items, null for items sold by piece.
     */
    val unitTypeSymbolResource: Int?
        get() = unitType.symbolResource

    fun isOpenPriceItem(): Boolean = isOpenPriceItem

    fun netPriceWithCurrency(): String? = DecimalUtils.withCurrency(netPrice)
}
