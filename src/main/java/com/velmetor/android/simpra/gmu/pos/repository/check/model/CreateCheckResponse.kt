/*
 * Carries the id and order number returned when a check is created; orderNumber is a String here,
 * unlike the Int in CheckStatusInfo.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateCheckResponse(
    @SerializedName("id") var id: String,
    @SerializedName("orderNumber") var orderNumber: String
) : Serializable
