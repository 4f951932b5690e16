/*
 * Receives the check, payment and transaction ids with the amount after a payment update, plus
 * loading and error hooks.
 */
package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError;

public interface SimpraGmuPosUpdatePaymentCallback {
    void onPaymentUpdated(String checkId, String paymentId, String transactionId, double amount);

    void showLoading();

    void hideLoading();

    void showError(GmuPosError gmuPosError);
}
