/*
 * Request carrying new item counts for one check, whose id is passed to the CheckIdRequest base.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest

import java.io.Serializable

/**
 * Gson writes checkItems under the JSON key orderItems.
 */
data class UpdateCheckItemCountRequest(
        @SerializedName("orderItems")
        val checkItems: List<CheckItemCountModel>,
        override val checkId: String
) : CheckIdRequest(checkId), Serializable
