/*
 * Adds authorization hooks for when an OTP is required for a phone number, when it is resent, and
 * when authorization finishes.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

@Keep
public interface GmuAuthorizeCallback extends BaseGmuCallback {
    @Keep
    void otpRequired(String phoneNumber);

    @Keep
    void otpCodeResent();

    @Keep
    void authorizationDone();
}
