/*
 * Reads the id of a newly created payment from the JSON "id" field into paymentId.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreatePaymentResponse(
    @SerializedName("id") var paymentId: String
) : Serializable
