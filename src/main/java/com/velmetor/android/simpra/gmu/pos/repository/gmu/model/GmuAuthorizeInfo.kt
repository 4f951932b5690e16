package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

/**
 * The wire keys v1 and v2 differ from the property names, so renaming properties is safe but
 * renaming the annotation values breaks parsing. Street and subdivision may be null.
 */
data class GmuAuthorizeInfo(
    @c_2("v1")
    var gmuUserName: String,
    @c_2("v2")
    var gmuPassword: String,
    @c_2("storeName")
    var storeName: String,
    @c_2("streetName")
    var streetName: String?,
    @c_2("citySubdivisionName")
    var citySubdivisionName: String?,
    @c_2("cityName")
    var cityName: String,
    @c_2("taxOffice")
    var taxOffice: String,
    @c_2("taxNo")
    var taxNo: String,
    @c_2("mersisNo")
    var mersisNo: String,
    @c_2("featureFlags")
    var featureFlags: FeatureFlags,
) : Serializable
