/*
 * Holds one dated payment amount with its button name; the JSON key paymentButtonName maps to the
 * property paymentButtonTitle.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.report.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AdminPaymentReport(
    @SerializedName(value = "amount")
    val amount: Float,
    @SerializedName(value = "paymentButtonName")
    val paymentButtonTitle: String,
    @SerializedName(value = "date")
    val date: Date
)
