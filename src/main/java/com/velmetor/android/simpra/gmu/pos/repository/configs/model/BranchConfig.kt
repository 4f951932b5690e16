/*
 * Gson-mapped branch flag; the JSON key shouldContinueLastOpenOrder lands in a differently named
 * property.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BranchConfig(
    @SerializedName("shouldContinueLastOpenOrder")
    val shouldLastOpenOrderContinue: Boolean
) : Serializable
