/*
 * Describes one app entry parsed by Gson, with each property bound to a JSON key; when a key is
 * absent, numeric and boolean fields fall back to zero or false.
 */
package com.velmetor.android.simpra.gmu.repository.definition.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FinancialApp(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("appId")
    val appId: Int,
    @SerializedName("paymentKind")
    val paymentKind: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("isDerived")
    val isDerived: Boolean,
    @SerializedName("isNonFinancial")
    val isNonFinancial: Boolean
) : Serializable
