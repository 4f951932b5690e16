package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError;
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind;

public interface SimpraGmuPosReversalCallback {
    /**
     * Carries everything needed to start reversing one payment, including installments and
     * currency symbol.
     */
    void onStartReversal(String reversalCheckId,
                         String reversalPaymentId,
                         String reversalTransactionId,
                         String logicalPosId,
                         String email,
                         double amount,
                         int installments,
                         PaymentKind paymentKind,
                         String currencySymbol);
    /**
     * Called instead of onStartReversal when no matching payment exists.
     */
    void reversalPaymentNotFound();
    void showLoading();
    void hideLoading();
    void showError(GmuPosError gmuPosError);
}
