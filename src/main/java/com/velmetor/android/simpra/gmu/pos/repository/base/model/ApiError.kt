/*
 * Gson model of an API error body; the JSON key message maps to errorMessage, and every field is
 * nullable.
 */
package com.velmetor.android.simpra.gmu.pos.repository.base.model

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val errorMessage: String?,
    @SerializedName("traceId")
    val traceId: String?
)
