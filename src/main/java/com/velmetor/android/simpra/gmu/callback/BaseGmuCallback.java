/*
 * Declares the loading and error hooks shared by the Gmu callback interfaces that extend it; @Keep
 * preserves the names through shrinking.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.base.model.GmuError;

@Keep
public interface BaseGmuCallback {
    @Keep
    void showLoading();

    @Keep
    void hideLoading();

    @Keep
    void showError(GmuError error);
}
