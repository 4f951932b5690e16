/*
 * Gson request body for a check, sent as "orderId", with a withholding-income-tax flag.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

/**
 * Leaving out documentType sends DocumentType.E_SMM.
 */
data class ApplyESmmRequest(

        @SerializedName("orderId")
        var checkId: String,

        @SerializedName("isWithHoldingIncomeTax")
        var isWithHoldingIncomeTax: Boolean,

        @SerializedName("documentType")
        var documentType: DocumentType = DocumentType.E_SMM
)
