/*
 * Gson-mapped request body that pairs a check id, sent as "orderId", with the accommodation tax
 * flag.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

data class ApplyAccommodationTaxRequest(

        @SerializedName("orderId")
        var checkId: String,

        @SerializedName("accommodationTaxExists")
        var isAccommodationTaxAppliedToCheck: Boolean
)
