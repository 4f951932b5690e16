/*
 * Holds the shipment details attached to an invoice: the total amount, the vehicle plate, the
 * driver, the carrier party, the delivery address, the despatch date and time, and the transport
 * equipment. Gson maps each property to the JSON key given in its SerializedName. Implementing
 * Serializable lets the whole object be written and restored with Java serialization.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class. Kotlin callers must pass
 * totalAmount and the three delivery fields with no default, the city subdivision, city and postal
 * zone, which are the only non-null properties.
 */
@Keep
data class Shipment(
    @SerializedName("totalAmount")
    val totalAmount: Double?,
    @SerializedName("licensePlateId")
    val licensePlateId: String?=null,
    @SerializedName("driverPersonName")
    val driverPersonName: String?=null,
    @SerializedName("driverPersonSurname")
    val driverPersonSurname: String?=null,
    @SerializedName("driverPersonTitle")
    val driverPersonTitle: String?=null,
    @SerializedName("driverPersonId")
    val driverPersonId: String?=null,

    @SerializedName("carrierPartyTaxNo")
    val carrierPartyTaxNo: String?=null,
    @SerializedName("carrierPartyName")
    val carrierPartyName: String?=null,
    @SerializedName("carrierPartyCitySubdivisionName")
    val carrierPartyCitySubdivisionName: String?=null,
    @SerializedName("carrierPartyCityName")
    val carrierPartyCityName: String?=null,
    @SerializedName("carrierPartyCountry")
    val carrierPartyCountry: String?=null,

    @SerializedName("deliveryRoom")
    val deliveryRoom: String?=null,

    @SerializedName("deliveryStreetName")
    val deliveryStreetName: String?=null,
    @SerializedName("deliveryBuildingName")
    val deliveryBuildingName: String?=null,
    @SerializedName("deliveryCitySubdivisionName")
    val deliveryCitySubdivisionName: String,
    @SerializedName("deliveryCityName")
    val deliveryCityName: String,
    @SerializedName("deliveryPostalZone")
    val deliveryPostalZone: String,
    @SerializedName("deliveryCountry")
    val deliveryCountry: String?=null,

    @SerializedName("actualDespatchDate")
    val actualDespatchDate: String?=null,
    @SerializedName("actualDespatchTime")
    val actualDespatchTime: String?=null,

    @SerializedName("transportEquipment")
    val transportEquipment: String?=null,

    ):Serializable
