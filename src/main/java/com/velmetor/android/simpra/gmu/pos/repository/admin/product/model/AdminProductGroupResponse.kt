/*
 * Gson wrapper whose only field, the group list, is read from the JSON key "value".
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdminProductGroupResponse(
    @SerializedName("value") var adminProductGroups: List<AdminProductGroup>
) : Serializable
