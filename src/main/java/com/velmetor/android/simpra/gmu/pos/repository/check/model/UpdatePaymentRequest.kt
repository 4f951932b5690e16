/*
 * Request that ties a user and a payment key to one check, whose id is passed to the
 * CheckIdRequest base constructor.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest

import java.io.Serializable

/**
 * userId and paymentKey use the same JSON key names as the matching ReversiblePayment fields.
 */
data class UpdatePaymentRequest(
        @SerializedName("userId")
        val userId: String,
        @SerializedName("paymentKey")
        val paymentKey: String,
        override val checkId: String
) : CheckIdRequest(checkId), Serializable
