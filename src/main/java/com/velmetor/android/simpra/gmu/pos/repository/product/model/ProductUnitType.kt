package com.velmetor.android.simpra.gmu.pos.repository.product.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velmetor.android.simpra.gmu.pos.R

/**
 * Sale unit of a product. [key] is the backend's unit string (unit type list, product and check
 * item "unit"), [code] the e-invoice unit code, [symbol] the suffix of a formatted quantity.
 * Every unit but [Item] is sold by measure (a weight item).
 */
enum class ProductUnitType(
    val key: String,
    val code: String,
    val symbol: String,
    @StringRes val readableName: Int,
    @StringRes val pricePrefix: Int,
    @DrawableRes val symbolResource: Int?,
) {
    /**
     * Item has an empty symbol and no icon, so its quantities print bare and
     * unitTypeSymbolResource is null.
     */
    Item("Item", "C62", "", R.string.simpra_gmu_pos_item, R.string.simpra_gmu_pos_unit_price_item, null),
    /**
     * Symbols carry their leading space: 1.5 with " kg" reads "1.5 kg".
     */
    Kilogram("Kilogram", "KGM", " kg", R.string.simpra_gmu_pos_unit_type_kilogram, R.string.simpra_gmu_pos_unit_price_kilogram, R.drawable.ic_unit_kilogram),
    Gram("Gram", "GRM", " g", R.string.simpra_gmu_pos_unit_type_gram, R.string.simpra_gmu_pos_unit_price_gram, R.drawable.ic_unit_gram),
    Liter("Liter", "LTR", " L", R.string.simpra_gmu_pos_unit_type_liter, R.string.simpra_gmu_pos_unit_price_liter, R.drawable.ic_unit_liter),
    Meter("Meter", "MTR", " m", R.string.simpra_gmu_pos_unit_type_meter, R.string.simpra_gmu_pos_unit_price_meter, R.drawable.ic_unit_meter),
    SquareMeter("SquareMeter", "MTK", " m²", R.string.simpra_gmu_pos_unit_type_square_meter, R.string.simpra_gmu_pos_unit_price_square_meter, R.drawable.ic_unit_square_meter),
    CubicMeter("CubicMeter", "MTQ", " m³", R.string.simpra_gmu_pos_unit_type_cubic_meter, R.string.simpra_gmu_pos_unit_price_cubic_meter, R.drawable.ic_unit_cubic_meter);

    /**
     * Selection state of the unit type list; not part of the wire value.
     */
    var isSelected: Boolean = false

    /**
     * Decided by exclusion, so a newly added unit counts as a weight item unless it is Item.
     */
    fun isWeightItem(): Boolean = this != Item

    /**
     * Matching is exact and case-sensitive: "kilogram" gives null.
     */
    companion object {
        /**
         * The unit whose [key] is [key], or null for an unknown or null key.
         */
        fun of(key: String?): ProductUnitType? = values().firstOrNull { it.key == key }
    }
}
