/*
 * Receives a Gmu invoice report, plus loading and error hooks in which errors arrive as a
 * Throwable.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceReport;

public interface SimpraGmuPosInvoiceReportCallback {
    void onInvoiceReport(GmuInvoiceReport gmuInvoiceReport);
    void showLoading();
    void hideLoading();
    void showError(Throwable throwable);
}
