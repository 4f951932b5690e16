/*
 * Adds a hook receiving app version histories, typed only as a list of Object.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface GmuAppVersionCallback extends BaseGmuCallback {
    @Keep
    void fetchedAppVersionHistories(List<Object> appVersionList);
}
