/*
 * Wraps one string read from the JSON key "value"; nothing here decodes it.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GmuAuthorizeInfoResponse(
    @SerializedName("value")
    var valueInBase64: String,
) : Serializable
