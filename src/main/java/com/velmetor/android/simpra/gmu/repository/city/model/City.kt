/*
 * Describes a city read by Gson; although its fields are typed non-null, a field whose JSON key is
 * absent is left null.
 */
package com.velmetor.android.simpra.gmu.repository.city.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class City(
    @SerializedName("name")
    val name: String,
    @SerializedName("cityCode")
    val cityCode: String,
    @SerializedName("countryIso2Code")
    val countryIso2Code: String,
) : Serializable
