/*
 * Serializable request body naming the check to cancel, with its id written by Gson as "orderId".
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CancelCheckRequest(

        @SerializedName("orderId")
        val checkId: String

) : Serializable
