/*
 * Receives a fetched invoice detail of the nested type declared in SimpraGmuPosCheckPrintCallback,
 * plus loading and error hooks.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

public interface SimpraGmuPosCheckInvoicePrintCallback {
    void invoiceDetailFetched(SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail invoiceDetail);
    void showLoading();
    void hideLoading();
    void showError(Throwable throwable);
}
