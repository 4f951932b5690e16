/*
 * Carries a non-null status code and cancel reason, nested in each BulkTransaction under
 * finalizeInfo.
 */
package com.velmetor.android.simpra.gmu.repository.transaction.bulk.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FinalizeBulkTransactionRequest(
    @SerializedName("cancelReason")
    val cancelReason: String,
    @SerializedName("status")
    val status: Int
)
