/*
 * Invoice validation outcomes, coded from zero. Gson reads "0", "1" or "2" into Valid, Invalid or
 * AlreadySent, and getType returns the same number.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum InvoiceValidationType {
    @SerializedName("0")
    Valid(0),
    @SerializedName("1")
    Invalid(1),
    @SerializedName("2")
    AlreadySent(2);

    private final int type;

    InvoiceValidationType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
