package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both flags are nullable, so an absent key deserializes to null rather than false; callers must
 * treat null as off.
 */
data class FeatureFlags(
    @c_2("Withholding_Exemption")
    val taxDiscount: Boolean?,

    @c_2("PartialRefund")
    val partialRefund: Boolean?
)
