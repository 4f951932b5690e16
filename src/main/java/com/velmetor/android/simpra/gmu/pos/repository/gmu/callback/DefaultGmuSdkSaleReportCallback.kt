/*
 * Abstract adapter for GmuSaleReportCallback whose report, loading and error methods are empty, so
 * a subclass overrides only what it handles.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import com.velmetor.android.simpra.gmu.callback.GmuSaleReportCallback
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.repository.salereport.model.SaleReport

abstract class DefaultGmuSdkSaleReportCallback : GmuSaleReportCallback {

    override fun saleReportFetched(saleReport: SaleReport) {}

    override fun showLoading() {}

    override fun showError(gmuError: GmuError) {}

    override fun hideLoading() {}
}
