/*
 * Request body for both creating and updating an admin discount; an update names its target
 * through a separate id, not through a field here.
 */
package com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateOrUpdateAdminDiscountRequest(
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: AdminDiscount.DiscountType,
    @SerializedName("value")
    var value: Double?
) : Serializable
