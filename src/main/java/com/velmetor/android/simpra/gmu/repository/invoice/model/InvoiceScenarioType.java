/*
 * Two invoice scenarios with int codes. Gson writes Basic as "1" and Commercial as "2", which
 * match getType.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum InvoiceScenarioType {
    @SerializedName("1")
    Basic(1),
    @SerializedName("2")
    Commercial(2);

    private final int type;

    InvoiceScenarioType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
