/*
 * Gson-mapped unit entry pairing a unit string with its status; GetUnitTypes keeps only entries
 * whose status is Enabled.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UnitTypeResponse(
    @SerializedName("unit")
    val unit: String,
    @SerializedName("status")
    val status: UnitTypeStatusResponse
) : Serializable
