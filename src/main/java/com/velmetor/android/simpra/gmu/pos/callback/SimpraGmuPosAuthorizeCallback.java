package com.velmetor.android.simpra.gmu.pos.callback;

public interface SimpraGmuPosAuthorizeCallback {
    /**
     * The boolean reports auth success despite being named message.
     */
    void authDone(boolean message);
    void showLoading();
    void hideLoading();
    void showError(Throwable throwable);
}
