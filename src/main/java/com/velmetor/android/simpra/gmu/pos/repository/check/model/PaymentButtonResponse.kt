/*
 * Describes one payment button read from JSON, with its keys remapped by @SerializedName. It also
 * derives an optional icon from its payment kind.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.R

import java.io.Serializable

data class PaymentButtonResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val title: String,

    @SerializedName("appId")
    val paymentTypeId: Int,

    @SerializedName("paymentKind")
    val paymentKind: PaymentKind,

    @SerializedName("sortOrder")
    val sortOrder: Int,

    @SerializedName("isNonFinancial")
    val isNonFinancial: Boolean
) : Serializable {

    // Only the first two payment kinds have an icon
    val iconDrawable: Int? get() =
        when (paymentKind.ordinal) {
            // The choice depends on declaration order in PaymentKind: ordinal 0 gets the cash
            // icon, 1 gets the card icon, and any later kind gets null. Reordering that enum
            // changes the icons.
            0 -> R.drawable.ic_cash
            1 -> R.drawable.ic_credit_card
            else -> null
        }

}
