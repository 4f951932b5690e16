package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Request to mark a check as partially refunded.
 */
data class MarkCheckAsPartialRefundedRequest(
    @SerializedName("orderId")
    var checkId: String,
    @SerializedName("isPartialRefund")
    var isPartialRefund: Boolean
) : Serializable
