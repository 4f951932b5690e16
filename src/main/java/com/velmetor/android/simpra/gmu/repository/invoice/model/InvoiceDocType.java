/*
 * Lists invoice document kinds with int codes one to nine. Gson maps each constant to its code as
 * a quoted string, such as "5" for EDespatch.
 */
package com.velmetor.android.simpra.gmu.repository.invoice.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum  InvoiceDocType {
    @SerializedName("1")
    EInvoice(1),
    @SerializedName("2")
    EArchive(2),
    @SerializedName("3")
    EExport(3),
    @SerializedName("4")
    Paper(4),
    @SerializedName("5")
    EDespatch(5),
    @SerializedName("6")
    Receipt(6),
    @SerializedName("7")
    Esmm(7),
    @SerializedName("8")
    ECheck(8),
    @SerializedName("9")
    NonFinancialSlip(9);

    private final int type;

    InvoiceDocType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
