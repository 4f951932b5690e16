/*
 * Formats money, quantities and percentages with comma decimals and dot grouping, plus a rounding
 * helper. The two DecimalFormat instances are built once on first use and reused by format and
 * formatQuantity, which the currency and unit helpers go through.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import com.velmetor.android.simpra.gmu.pos.repository.product.model.ProductUnitType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object DecimalUtils {

    const val groupingSeparator = "."
    const val decimalSeparator = ","
    const val currencySymbol = "₺"
    const val percentageSymbol = "%"
    /**
     * Always two decimals: 1234.5 becomes "1.234,50".
     */
    private val priceDecimalFormat by lazy {
        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            this.decimalSeparator = DecimalUtils.decimalSeparator.first()
            this.groupingSeparator = DecimalUtils.groupingSeparator.first()
        }
        DecimalFormat("###,##0.00", symbols).apply {
            isGroupingUsed = true
        }
    }

    /**
     * Always three decimals: 1234.5 becomes "1.234,500".
     */
    private val quantityDecimalFormat by lazy {
        val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
            this.decimalSeparator = DecimalUtils.decimalSeparator.first()
            this.groupingSeparator = DecimalUtils.groupingSeparator.first()
        }
        DecimalFormat("###,##0.000", symbols).apply {
            isGroupingUsed = true
        }
    }

    fun formatPercentage(amount: Double): String {
        // A percent instance multiplies by 100, so 0.125 is shown as 12,50 with a Turkish percent
        // sign.
        val nf: NumberFormat = NumberFormat.getPercentInstance(Locale.forLanguageTag("tr"))
        nf.minimumFractionDigits = 2//set the decimal number to 2
        return nf.format(amount)
    }

    fun withCurrency(value: Double?): String? {
        // A null value gives "N/A" instead of a number.
        return value?.let { "$currencySymbol${format(value)}" } ?: "N/A"
    }

    fun withPercentage(value: Double?): String? {
        // Unlike formatPercentage, the value is not multiplied: 12.5 gives "%12,50".
        return value?.let { "$percentageSymbol${format(value)}" } ?: "N/A"
    }

    fun withUnitType(value: Double, unitType: ProductUnitType): String {
        return "${formatQuantity(value)}${unitType.symbol}"
    }

    fun format(amount: Double): String {
        return priceDecimalFormat.format(amount)
    }

    fun formatQuantity(amount: Double): String {
        return quantityDecimalFormat.format(amount)
    }

    fun roundUp(num: Double, precision: Int = 2): Double {
        return String.format(Locale.ENGLISH, "%.${precision}f", num).toDouble()
    }
}
