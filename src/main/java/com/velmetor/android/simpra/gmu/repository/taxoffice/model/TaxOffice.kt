/*
 * Describes one tax office with non-null strings for its city code, city, town, muhBirCode and
 * name, which Gson maps from JSON.
 */
package com.velmetor.android.simpra.gmu.repository.taxoffice.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this model.
 */
@Keep
data class TaxOffice(
    @SerializedName("cityCode")
    val cityCode: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("town")
    val town: String,
    @SerializedName("muhBirCode")
    val muhBirCode: String,
    @SerializedName("name")
    val name: String
) : Serializable
