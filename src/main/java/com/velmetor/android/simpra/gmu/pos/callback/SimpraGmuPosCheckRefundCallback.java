package com.velmetor.android.simpra.gmu.pos.callback;

public interface SimpraGmuPosCheckRefundCallback {
    /**
     * Receives the id of the refunded check.
     */
    void onCheckRefunded(String checkId);
}
