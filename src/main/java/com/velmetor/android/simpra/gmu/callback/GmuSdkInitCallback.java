/*
 * Adds a hook signalling that initialization finished and whether Gmu is available.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

@Keep
public interface GmuSdkInitCallback extends BaseGmuCallback {
    @Keep
    void initDone(boolean isGmuAvailable);
}
