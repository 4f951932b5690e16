/*
 * Full or partial refund, coded 1 and 2. Gson maps each constant to its code as a quoted string.
 */
package com.velmetor.android.simpra.gmu.repository.refund.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum RefundType {
    @SerializedName("1")
    Full(1),
    @SerializedName("2")
    Partial(2);

    private final int type;

    RefundType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
