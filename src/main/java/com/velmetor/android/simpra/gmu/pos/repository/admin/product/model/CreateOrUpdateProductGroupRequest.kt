/*
 * Request body carrying one product group name, serialized by Gson under the key "name".
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.product.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateOrUpdateProductGroupRequest constructor(
    @SerializedName("name") var productGroupName: String
) : Serializable
