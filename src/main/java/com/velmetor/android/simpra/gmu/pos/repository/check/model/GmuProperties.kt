/*
 * Holds a transaction id; with no SerializedName, Gson uses the property name transactionId as its
 * key.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import java.io.Serializable

data class GmuProperties(
    var transactionId: String
) : Serializable
