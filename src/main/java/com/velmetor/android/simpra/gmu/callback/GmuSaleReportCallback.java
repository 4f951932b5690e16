/*
 * Adds a hook delivering a fetched sale report, beside the inherited loading and error hooks.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.salereport.model.SaleReport;

@Keep
public interface GmuSaleReportCallback extends BaseGmuCallback {
    @Keep
    void saleReportFetched(SaleReport saleReport);
}
