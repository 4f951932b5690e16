/*
 * Describes one tax code definition parsed by Gson; the JSON key "ext1" fills rate.
 */
package com.velmetor.android.simpra.gmu.repository.definition.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TaxCodeDefinition(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String?,
    @SerializedName("type") val type: TaxCode,
    @SerializedName("ext1") val rate: String?,
    @SerializedName("name") val name: String?
) : Serializable {
    /**
     * Gson picks a constant from the JSON string "1" or "2", not from value; an unknown string
     * leaves type null.
     */
    @Keep
    enum class TaxCode(val value: Int) {
        @SerializedName("1")
        WITHHOLDING(1),

        @SerializedName("2")
        EXEMPTION(2)
    }
}
