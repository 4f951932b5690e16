package com.velmetor.android.simpra.gmu.repository.invoice.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Gson skips Kotlin null checks, so a missing key still yields null here.
 */
@Keep
data class InvoiceAlias(
    @c_2("name") val name: String,
    @c_2("type") val type: String
) : Serializable
