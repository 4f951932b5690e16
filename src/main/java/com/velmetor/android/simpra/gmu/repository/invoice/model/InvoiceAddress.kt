/*
 * Holds an invoice postal address that Gson reads from JSON. Every field is nullable, so a key
 * missing from the payload stays null.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson needs in order to
 * reach it by reflection.
 */
@Keep
data class InvoiceAddress(
    @SerializedName("buildingNumber") val buildingNumber: String?,
    @SerializedName("streetName") val streetName: String?,
    @SerializedName("cityName") val cityName: String?,
    @SerializedName("citySubdivisionName") val citySubdivisionName: String?,
    @SerializedName("countryName") val countryName: String?,
    @SerializedName("room") val room: String?,
    @SerializedName("buildingName") val buildingName: String?,
    @SerializedName("postalZone") val postalZone: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?
) : Serializable
