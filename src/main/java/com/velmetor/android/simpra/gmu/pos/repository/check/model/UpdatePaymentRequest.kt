package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName as c_2

import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest

import java.io.Serializable

/**
 * checkId carries no annotation here, so its serialized name comes from CheckIdRequest or the
 * field name.
 */
data class UpdatePaymentRequest(
        @c_2("userId")
        val userId: String,
        @c_2("paymentKey")
        val paymentKey: String,
        override val checkId: String
) : CheckIdRequest(checkId), Serializable
