/*
 * Pairs a name with its list of dated discount totals, as Gson reads them from JSON.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.model

import com.google.gson.annotations.SerializedName

data class AdminDiscountsReport(
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "discounts")
    val discounts: List<AdminDiscountReportValue>
)
