/*
 * Adds a hook delivering the fetched list of financial apps, alongside the loading and error hooks
 * it inherits.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.definition.model.FinancialApp;

import java.util.List;

@Keep
public interface GmuFinancialAppsCallback extends BaseGmuCallback {
    @Keep
    void financialAppsFetched(List<FinancialApp> financialAppList);
}
