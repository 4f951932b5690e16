/*
 * Carries the turnover list from the JSON key "value" together with the JSON orderCount, which is
 * exposed under the property name checkCount.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.model

import com.google.gson.annotations.SerializedName

data class AdminTurnoverReportResponse(
    @SerializedName(value = "value")
    val turnoverReports: List<AdminTurnoverReport>,
    @SerializedName(value = "orderCount")
    val checkCount: Int
)
