package com.velmetor.android.simpra.gmu.pos.repository.configs.model

import com.google.gson.annotations.SerializedName as JsonKey

import java.io.Serializable

/**
 * Mapped from the "shouldContinueLastOpenOrder" key; the property name differs from the wire key.
 */
data class BranchConfig(
    @JsonKey("shouldContinueLastOpenOrder")
    val shouldLastOpenOrderContinue: Boolean
) : Serializable
