package com.velmetor.android.simpra.gmu.repository.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The GMU server's error answer. */
@Keep
data class ErrorBody(
    @SerializedName("code") val code: Int?,
    @SerializedName("errorType") val errorType: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("traceId") val traceId: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?
)
