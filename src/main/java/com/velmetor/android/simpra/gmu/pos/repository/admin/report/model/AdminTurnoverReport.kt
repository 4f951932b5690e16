/*
 * Holds one dated turnover entry read by Gson, where amount arrives as a Float but vatAmount as a
 * Double.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AdminTurnoverReport(
    @SerializedName(value = "amount")
    val amount: Float,
    @SerializedName(value = "vatAmount")
    val vatAmount: Double,
    @SerializedName(value = "date")
    val date: Date
)
