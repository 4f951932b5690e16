package com.velmetor.android.simpra.gmu.pos.callback;

import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError;
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind;

public interface SimpraGmuPosReversalCallback {
    /**
     * Carries everything needed to start reversing one payment, in the order of
     * SimpraGmuPosModule.startReversal. When the reversal comes from controlReversal,
     * installmentNo carries the payment's type id and customReasonMessage its order number.
     */
    void onStartReversal(String paymentKey,
                         String userId,
                         String transactionId,
                         String checkId,
                         String paymentId,
                         double amount,
                         int installmentNo,
                         PaymentKind paymentKind,
                         String customReasonMessage);
    /**
     * Called instead of onStartReversal when no matching payment exists.
     */
    void reversalPaymentNotFound();
    void showLoading();
    void hideLoading();
    void showError(GmuPosError gmuPosError);
}
