/*
 * Invoice types with int codes. Gson uses each constant's quoted code as its JSON name.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum  InvoiceType {
    @SerializedName("1")
    Sales(1),
    /**
     * Codes jump from 1 to 3, so no constant has code 2.
     */
    @SerializedName("3")
    WithholdingTax(3),
    @SerializedName("4")
    Exemption(4);

    private final int type;

    InvoiceType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

}
