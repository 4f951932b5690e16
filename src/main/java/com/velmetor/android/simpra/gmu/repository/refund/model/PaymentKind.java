package com.velmetor.android.simpra.gmu.repository.refund.model;

import androidx.annotation.Keep;

import serialization.ApiValue;

import collections.KindUtils;

@Keep
public enum  PaymentKind {
    @ApiValue("Cash")
    Cash("Cash"),
    @ApiValue("CreditCard")
    CreditCard("CreditCard"),
    @ApiValue("IstanbulCard")
    IstanbulCard("IstanbulCard"),
    /**
     * The constant name differs from its wire value: SlipInfo is sent and read as "BilgiFisi",
     * which is also what getKind() returns.
     */
    @ApiValue("BilgiFisi")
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
     * True only for SlipInfo; every other kind counts as financial. Add a kind to this set to mark
     * it non-financial.
     */
    public final boolean isNonFinancial() {
        return KindUtils.kindsOf(SlipInfo).contains(this);
    }

    public static final class PaymentKindCompanion {
    }
}
