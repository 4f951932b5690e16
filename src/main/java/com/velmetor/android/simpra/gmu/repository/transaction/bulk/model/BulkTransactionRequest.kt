/*
 * Wraps BulkTransaction entries in one request body, and Gson writes the list under the
 * transactions key.
 */
package com.velmetor.android.simpra.gmu.repository.transaction.bulk.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BulkTransactionRequest(
    @SerializedName("transactions")
    val bulkTransactions: List<BulkTransaction>
)
