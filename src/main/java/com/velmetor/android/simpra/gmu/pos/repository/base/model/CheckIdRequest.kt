/*
 * Request body whose checkId is written under the JSON key orderId; open so subclasses can extend
 * it.
 */
package com.velmetor.android.simpra.gmu.pos.repository.base.model

import com.google.gson.annotations.SerializedName

open class CheckIdRequest(
    @SerializedName("orderId")
    open val checkId: String
)
