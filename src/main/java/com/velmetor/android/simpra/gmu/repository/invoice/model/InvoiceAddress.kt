package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

@Keep
data class InvoiceAddress(
    @c_2("buildingNumber") val buildingNumber: String?,
    @c_2("streetName") val streetName: String?,
    @c_2("cityName") val cityName: String?,
    @c_2("citySubdivisionName") val citySubdivisionName: String?,
    @c_2("countryName") val countryName: String?,
    @c_2("room") val room: String?,
    @c_2("buildingName") val buildingName: String?,
    @c_2("postalZone") val postalZone: String?,
    @c_2("phoneNumber") val phoneNumber: String?
) : Serializable
