/*
 * Describes one line of an invoice document as Gson reads it from JSON. It pairs the sold quantity
 * and amount with the amount already refunded and a unit code. The @Keep and @SerializedName
 * annotations hold the JSON names fixed when code is shrunk.
 */
package com.velmetor.android.simpra.gmu.repository.refund.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DocumentLine(
    @SerializedName("documentLineId")
    val documentLineId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("quantity")
    val quantity: Double,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("refundedAmount")
    val refundedAmount: Double,
    @SerializedName("unitCode")
    val unitCode: UnitCode,
) : Serializable {

    @Keep
    enum class UnitCode(val value: String) {
        @SerializedName("C62")
        ITEM("C62"),

        @SerializedName("KGM")
        KILOGRAM("KGM"),

        @SerializedName("GRM")
        GRAM("GRM"),

        @SerializedName("LTR")
        LITER("LTR"),

        @SerializedName("MTK")
        SQUARE_METER("MTK"),

        @SerializedName("MTQ")
        CUBIC_METER("MTQ"),

        @SerializedName("MTR")
        METER("MTR");

        /**
         * Every unit except ITEM counts as a weight item, so liters, meters, square meters and
         * cubic meters land here too.
         */
        val isWeightItem: Boolean
            get() = this != ITEM
    }
}
