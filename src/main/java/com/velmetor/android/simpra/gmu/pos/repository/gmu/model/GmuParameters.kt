/*
 * Holds device and application identifiers, the API URL and optional certificate pinning hashes.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps the JSON key gmuDeviceId onto employeeName, so the property name and wire key differ.
 */
data class GmuParameters(
    @SerializedName("gmuDeviceId")
    var employeeName: String,
    @SerializedName("deviceId")
    var deviceId: String,
    @SerializedName("applicationId")
    var applicationId: String,
    @SerializedName("gmuApiUrl")
    var gmuApiUrl: String,
    @SerializedName("sslCertificatePinningHashList")
    var sslCertificatePinningHashList: List<String>?
) : Serializable
