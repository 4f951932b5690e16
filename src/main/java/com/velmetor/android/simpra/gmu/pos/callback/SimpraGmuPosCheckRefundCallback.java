package com.velmetor.android.simpra.gmu.pos.callback;

public interface SimpraGmuPosCheckRefundCallback {
    /**
     * Receives the refund result message.
     */
    void onCheckRefunded(String message);
}
