/*
 * Holds store details in fields that are all nullable and can be reassigned after construction.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class GmuStoreInfo(
    var storeName: String?,
    var streetName: String?,
    var citySubdivisionName: String?,
    var cityName: String?,
    var taxOffice: String?,
    var taxNo: String?,
    var mersisNo: String?,
) : Serializable
