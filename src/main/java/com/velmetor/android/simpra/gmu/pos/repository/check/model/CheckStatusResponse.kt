/*
 * Wraps the list of check statuses that Gson reads from the JSON "value" array.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckStatusResponse(
    @SerializedName("value") var checkStatusList: List<CheckStatusInfo>
) : Serializable
