package com.velmetor.android.simpra.gmu.repository.invoice.model;

import androidx.annotation.Keep;

import serialization.ApiValue;

@Keep
public enum  InvoiceDocType {
    /**
     * Each ApiValue string must match the int passed to the constructor; the serialized value and
     * getType() are kept in step by hand.
     */
    @ApiValue("1")
    EInvoice(1),
    @ApiValue("2")
    EArchive(2),
    @ApiValue("3")
    EExport(3),
    @ApiValue("4")
    Paper(4),
    @ApiValue("5")
    EDespatch(5),
    @ApiValue("6")
    Receipt(6),
    @ApiValue("7")
    Esmm(7),
    @ApiValue("8")
    ECheck(8),
    @ApiValue("9")
    NonFinancialSlip(9);

    private final int type;

    InvoiceDocType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
