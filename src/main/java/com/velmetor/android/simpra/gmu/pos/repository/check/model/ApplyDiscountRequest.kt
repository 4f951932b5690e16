/*
 * Request body carrying a discount amount, serialized as "value", for the check whose id it also
 * passes up to CheckIdRequest.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName
import com.velmetor.android.simpra.gmu.pos.repository.base.model.CheckIdRequest
import java.io.Serializable

data class ApplyDiscountRequest(

        @SerializedName("value")
        val discountValue: Double, 

        override val checkId: String
) : CheckIdRequest(checkId), Serializable
