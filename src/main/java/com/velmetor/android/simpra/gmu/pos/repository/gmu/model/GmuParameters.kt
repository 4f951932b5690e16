package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * The wire key "gmuDeviceId" maps to employeeName, not deviceId. A null pinning hash list is
 * allowed.
 */
data class GmuParameters(
    @c_2("gmuDeviceId")
    var employeeName: String,
    @c_2("deviceId")
    var deviceId: String,
    @c_2("applicationId")
    var applicationId: String,
    @c_2("gmuApiUrl")
    var gmuApiUrl: String,
    @c_2("sslCertificatePinningHashList")
    var sslCertificatePinningHashList: List<String>?
) : Serializable
