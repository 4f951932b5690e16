/*
 * Gson wrapper whose JSON key units maps onto the differently named unitTypes list property.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UnitTypesResponse(
    @SerializedName("units")
    val unitTypes: List<UnitTypeResponse>
) : Serializable
