/*
 * Payment kinds, each keyed by one string that serves both as its Gson name and as getKind's
 * value. SlipInfo is the only constant whose Java name differs from that string.
 */
package com.velmetor.android.simpra.gmu.repository.refund.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.EnumSet;

@Keep
public enum  PaymentKind {
    @SerializedName("Cash")
    Cash("Cash"),
    @SerializedName("CreditCard")
    CreditCard("CreditCard"),
    @SerializedName("IstanbulCard")
    IstanbulCard("IstanbulCard"),
    @SerializedName("BilgiFisi")
    SlipInfo("BilgiFisi");

    // Companion Object
    public static final PaymentKindCompanion Companion = new PaymentKindCompanion();

    private final String kind;

    PaymentKind(String kind) {
        this.kind = kind;
    }

    public final String getKind() {
        return kind;
    }

    /**
     * Returns true only for SlipInfo, so every other kind counts as financial.
     */
    public final boolean isNonFinancial() {
        return EnumSet.of(SlipInfo).contains(this);
    }

    public static final class PaymentKindCompanion {
    }
}
