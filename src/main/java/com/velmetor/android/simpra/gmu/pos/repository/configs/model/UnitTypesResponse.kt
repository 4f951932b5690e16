package com.velmetor.android.simpra.gmu.pos.repository.configs.model

import com.google.gson.annotations.SerializedName as JsonKey

import java.io.Serializable

/**
 * The payload key is "units", held here as unitTypes.
 */
data class UnitTypesResponse(
    @JsonKey("units")
    val unitTypes: List<UnitTypeResponse>
) : Serializable
