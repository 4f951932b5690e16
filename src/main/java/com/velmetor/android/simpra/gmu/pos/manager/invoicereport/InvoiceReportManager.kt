/*
 * Passes an invoice report date range to its presenter and hands a received report to the optional
 * callback set on this manager. Delivering one report ends the manager: finish clears the callback
 * and calls onDestroy, so each instance serves a single report.
 */
package com.velmetor.android.simpra.gmu.pos.manager.invoicereport

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosInvoiceReportCallback
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseMvpManager
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceReport
import java.util.Date

internal class InvoiceReportManager :
    BaseMvpManager<InvoiceReportContract.Manager, InvoiceReportContract.Presenter>(),
    InvoiceReportContract.Manager {
    var simpraGmuPosInvoiceReportCallback: SimpraGmuPosInvoiceReportCallback? = null
    override fun providePresenter() = InvoiceReportPresenter()
    override fun receivedInvoiceReport(invoiceReport: GmuInvoiceReport) {
        simpraGmuPosInvoiceReportCallback?.onInvoiceReport(invoiceReport)
        // This runs after the callback has been notified, so the listener gets the report before
        // its reference is dropped.
        finish()
    }

    fun getInvoiceReport(startDate: Date, endDate: Date) {
        presenter.getInvoiceReport(startDate = startDate, endDate = endDate)
    }

    private fun finish() {
        simpraGmuPosInvoiceReportCallback = null
        onDestroy()
    }
}
