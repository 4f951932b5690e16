/*
 * Gson model for the response that gives the latest open check's id.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is orderId; null means no id was sent.
 */
data class LastOpenCheckIdResponse(
    @SerializedName("orderId")
    val checkId: String?
)
