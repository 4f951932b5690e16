/*
 * Pairs a manager that receives a finished GmuInvoiceReport with a presenter that requests one for
 * a start and end date; BaseManagerPresenter binds the presenter to that Manager type.
 */
package com.velmetor.android.simpra.gmu.pos.manager.invoicereport

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManager
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManagerPresenter
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceReport
import java.util.Date

interface InvoiceReportContract {

    interface Manager : BaseManager {
        fun receivedInvoiceReport(invoiceReport: GmuInvoiceReport)
    }

    interface Presenter : BaseManagerPresenter<Manager> {
        fun getInvoiceReport(startDate: Date, endDate: Date)
    }
}
