/*
 * Top-level response that Gson parses, with the report nested under the JSON key saleReport.
 */
package com.velmetor.android.simpra.gmu.repository.salereport.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class GetSaleReportResponse(
    @SerializedName ("saleReport")
    val saleReport: SaleReport
): Serializable
