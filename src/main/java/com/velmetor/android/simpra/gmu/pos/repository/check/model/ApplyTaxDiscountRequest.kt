/*
 * Serializable Gson request that tags a check, sent as "orderId", with a tax discount kind and an
 * optional code.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApplyTaxDiscountRequest (

    @SerializedName("orderId")
    var checkId: String,

    @SerializedName("type")
    var taxType: TaxDiscountType,

    @SerializedName("code")
    var taxCode: String?

) : Serializable {
    
    /**
     * Without their own SerializedName, Gson writes these constants by name as the "type" value.
     */
    enum class TaxDiscountType{
        WithholdingTaxCode,
        TaxExemptionReasonCode
    }
}
