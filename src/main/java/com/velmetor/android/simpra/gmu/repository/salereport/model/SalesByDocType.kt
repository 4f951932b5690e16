package com.velmetor.android.simpra.gmu.repository.salereport.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

/**
 * Only amount, count, taxAmount and totalPayAmount are non-null; the otV fields, exemption and
 * withholding amounts may be missing per row.
 */
@Keep
data class SalesByDocType(
    @c_2 ("amount")
    val amount: Double,
    @c_2 ("count")
    val count: Int,
    @c_2 ("docType")
    val docType: String?,
    @c_2 ("otV1")
    val otV1: Double?,
    @c_2 ("otV2")
    val otV2: Double?,
    @c_2 ("otV3")
    val otV3: Double?,
    @c_2 ("otV3A")
    val otV3A: Double?,
    @c_2 ("otV3B")
    val otV3B: Double?,
    @c_2 ("otV3C")
    val otV3C: Double?,
    @c_2 ("otV4")
    val otV4: Double?,
    @c_2 ("taxAmount")
    val taxAmount: Double,
    @c_2 ("taxExemptionAmount")
    val taxExemptionAmount: Double?,
    @c_2 ("totalPayAmount")
    val totalPayAmount: Double,
    @c_2 ("withholdingTaxAmount")
    val withholdingTaxAmount: Double?
): Serializable
