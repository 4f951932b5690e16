/*
 * Payment outcome enum read by Gson, with helpers that choose an error dialog's title and icon for
 * each outcome.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import android.content.Context

import com.google.gson.annotations.SerializedName

import com.velmetor.android.simpra.gmu.pos.R

enum class PaymentStatus {
    /**
     * The JSON value SUCCESSFUL maps to PAID.
     */
    @SerializedName("SUCCESSFUL")
    PAID,

    @SerializedName("FAILED")
    FAILED,

    @SerializedName("CANCELED")
    CANCELED,

    @SerializedName("REVERSED")
    REVERSED,
    ;

    internal fun isPaidSuccessfully() = this == PAID

    /**
     * FAILED and CANCELED put errorMessage into their text, while every other status, PAID
     * included, gets the reversed text without it.
     */
    internal fun errorDialogTitle(context: Context, errorMessage: String): String {
        return when (this) {
            FAILED -> context.getString(R.string.simpra_gmu_pos_payment_failed, errorMessage)
            CANCELED -> context.getString(R.string.simpra_gmu_pos_payment_canceled, errorMessage)
            else -> context.getString(R.string.simpra_gmu_pos_payment_reversed)
        }
    }

    /**
     * Only FAILED gets the error icon, and every other status gets the warning icon.
     */
    internal fun getErrorDialogDrawableId() = when (this) {
        FAILED -> R.drawable.ic_dialog_error
        else -> R.drawable.ic_dialog_warning
    }
}
