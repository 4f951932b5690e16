/*
 * Wraps the JSON "value" array of payment reports, which the repository unwraps before returning.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.model

import com.google.gson.annotations.SerializedName

data class AdminPaymentReportResponse(
    @SerializedName(value = "value")
    val reportsResponse: List<AdminPaymentReport>
)
