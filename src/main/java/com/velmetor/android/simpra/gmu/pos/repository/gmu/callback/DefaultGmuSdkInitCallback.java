/*
 * Abstract GmuSdkInitCallback base whose showLoading and hideLoading do nothing, so subclasses
 * override only the other callbacks they need.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback;

import com.velmetor.android.simpra.gmu.callback.GmuSdkInitCallback;

public abstract class DefaultGmuSdkInitCallback implements GmuSdkInitCallback {

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}
}
