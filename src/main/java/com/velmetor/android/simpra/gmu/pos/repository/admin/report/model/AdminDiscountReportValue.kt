/*
 * Holds one dated discount total, which Gson reads from the JSON keys totalDiscount and date.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AdminDiscountReportValue(
    @SerializedName(value = "totalDiscount")
    val totalDiscount: Float,
    @SerializedName(value = "date")
    val date: Date
)
