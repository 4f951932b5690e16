package com.velmetor.android.simpra.gmu.pos.repository.configs.model

import com.google.gson.annotations.SerializedName as JsonKey

import java.io.Serializable

/**
 * One unit entry; its status decides whether it survives filtering.
 */
data class UnitTypeResponse(
    @JsonKey("unit")
    val unit: String,
    @JsonKey("status")
    val status: UnitTypeStatusResponse
) : Serializable
