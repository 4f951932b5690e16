/*
 * Holds one health report for an invoice document type, filled from JSON by Gson through the
 * serialized names and Serializable so it can travel between Android components.
 */
package com.velmetor.android.simpra.gmu.repository.integrator.status.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import java.io.Serializable

@Keep
data class IntegratorStatus(
    @SerializedName("docType") val docType: InvoiceDocType,
    @SerializedName("integratorId") val integratorId: Int?,
    @SerializedName("integratorName") val integratorName: String?,
    @SerializedName("isHealthy") val isHealthy: Boolean,
    @SerializedName("description") val description: String?
) : Serializable
