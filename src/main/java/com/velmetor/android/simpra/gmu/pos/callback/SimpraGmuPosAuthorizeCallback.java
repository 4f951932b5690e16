package com.velmetor.android.simpra.gmu.pos.callback;

public interface SimpraGmuPosAuthorizeCallback {
    /**
     * Called when login succeeds; isUserManagerActive is the token's isUserManagementActive claim.
     */
    void authDone(boolean isUserManagerActive);
    void showLoading();
    void hideLoading();
    void showError(Throwable throwable);
}
