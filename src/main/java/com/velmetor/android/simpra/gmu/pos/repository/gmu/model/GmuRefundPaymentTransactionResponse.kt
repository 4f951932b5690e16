package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Serializable, so the response can be passed between components as a single payment id.
 */
data class GmuRefundPaymentTransactionResponse(
    @c_2("paymentId")
    val paymentId: String
) : Serializable
