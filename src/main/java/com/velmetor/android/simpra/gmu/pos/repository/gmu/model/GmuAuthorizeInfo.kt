/*
 * Store identity, tax details, credentials and feature flags, mapped by Gson from the key in each
 * SerializedName.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The username and password come from the keys "v1" and "v2". Only streetName and
 * citySubdivisionName may be null. Java serialization of an instance succeeds because FeatureFlags
 * is Serializable too.
 */
data class GmuAuthorizeInfo(
    @SerializedName("v1")
    var gmuUserName: String,
    @SerializedName("v2")
    var gmuPassword: String,
    @SerializedName("storeName")
    var storeName: String,
    @SerializedName("streetName")
    var streetName: String?,
    @SerializedName("citySubdivisionName")
    var citySubdivisionName: String?,
    @SerializedName("cityName")
    var cityName: String,
    @SerializedName("taxOffice")
    var taxOffice: String,
    @SerializedName("taxNo")
    var taxNo: String,
    @SerializedName("mersisNo")
    var mersisNo: String,
    @SerializedName("featureFlags")
    var featureFlags: FeatureFlags,
) : Serializable
