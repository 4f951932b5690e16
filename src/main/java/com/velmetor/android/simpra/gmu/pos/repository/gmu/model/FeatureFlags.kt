/*
 * Gson model of two optional switches; each is null when its JSON key is absent.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * taxDiscount is filled from the "Withholding_Exemption" key.
 */
data class FeatureFlags(
    @SerializedName("Withholding_Exemption")
    val taxDiscount: Boolean?,

    @SerializedName("PartialRefund")
    val partialRefund: Boolean?
) : Serializable
