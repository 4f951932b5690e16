/*
 * Runs the GetInvoiceReport use case for a date range and relays each stage to the callback held
 * in SimpraGmuPosCallbackManager, not to the manager. Loading is shown when the use case starts.
 * It is hidden on success and again on completion, while the error handler only shows the error.
 */
package com.velmetor.android.simpra.gmu.pos.manager.invoicereport

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseAbstractManagerPresenter
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceReport
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import java.util.Date

internal class InvoiceReportPresenter :
    BaseAbstractManagerPresenter<InvoiceReportContract.Manager>(),
    InvoiceReportContract.Presenter {
    /**
     * The use case is created on the first request and reused for later requests.
     */
    private val getInvoiceReportUseCase by lazy { GetInvoiceReport() }

    override fun getInvoiceReport(startDate: Date, endDate: Date) {
        getInvoiceReportUseCase.invoke(this) {
            onLoading {
                SimpraGmuPosCallbackManager.simpraGmuPosInvoiceReportCallback?.showLoading()
            }
            onSuccess {
                // Loading is hidden before the report is handed over, so the listener sees loading
                // off when the result arrives.
                SimpraGmuPosCallbackManager.simpraGmuPosInvoiceReportCallback?.hideLoading()
                SimpraGmuPosCallbackManager.simpraGmuPosInvoiceReportCallback?.onInvoiceReport(it)
            }
            onError {
                SimpraGmuPosCallbackManager.simpraGmuPosInvoiceReportCallback?.showError(it)
            }
            onComplete {
                SimpraGmuPosCallbackManager.simpraGmuPosInvoiceReportCallback?.hideLoading()
            }
            // Both dates are passed through unchanged, and no order between them is checked here.
            params(GetInvoiceReport.Params(startDate = startDate, endDate = endDate))
        }
    }
}
