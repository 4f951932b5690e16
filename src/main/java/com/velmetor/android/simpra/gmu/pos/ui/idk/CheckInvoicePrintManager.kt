/*
 * Forwards check invoice lookups by id to the presenter from providePresenter, and passes each
 * error both to the base handling and to the registered print callback.
 */
package com.velmetor.android.simpra.gmu.pos.ui.idk

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseMvpManager
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager

class CheckInvoicePrintManager : BaseMvpManager<CheckInvoicePrintContract.Manager, CheckInvoicePrintContract.Presenter>(),
    CheckInvoicePrintContract.Manager {
    override fun providePresenter(): CheckInvoicePrintPresenter =
        CheckInvoicePrintPresenter()

    override fun showError(error: Throwable) {
        super.showError(error)
        // Skipped when no print callback is registered.
        SimpraGmuPosCallbackManager.simpraGmuPosCheckInvoicePrintCallback?.showError(error)
    }

    fun getCheckInvoiceDetail(checkId: String) {
        presenter.getCheckInvoiceDetail(checkId)
    }
}
