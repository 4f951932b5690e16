/*
 * Forwards payment update and reversal control requests to ReversalPresenter and mirrors loading,
 * error and success back to an optional update-payment callback. A successful update and an error
 * both end the manager: the callback is cleared and onDestroy runs, so one instance handles one
 * outcome. Each loading and error override runs the base behaviour first and then notifies the
 * callback.
 */
package com.velmetor.android.simpra.gmu.pos.manager.reversal

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosUpdatePaymentCallback
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseMvpManager
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError

class ReversalManager : BaseMvpManager<ReversalContract.Manager, ReversalContract.Presenter>(),
    ReversalContract.Manager {

    var simpraGmuPosUpdatePaymentCallback: SimpraGmuPosUpdatePaymentCallback? = null

    override fun providePresenter() = ReversalPresenter()

    override fun paymentUpdated(
        paymentId: String,
        userId: String,
        checkId: String,
        paymentKey: String,
        transactionId: String,
        amount: Double
    ) {
        // Only checkId, paymentId, transactionId and amount reach the callback, in that order. The
        // userId and paymentKey values are not passed on.
        simpraGmuPosUpdatePaymentCallback?.onPaymentUpdated(
            checkId,
            paymentId,
            transactionId,
            amount
        )
        finish()
    }

    override fun hideLoading() {
        super.hideLoading()
        simpraGmuPosUpdatePaymentCallback?.hideLoading()
    }

    override fun showError(gmuPosError: GmuPosError) {
        super.showError(gmuPosError)
        simpraGmuPosUpdatePaymentCallback?.showError(gmuPosError)
        // Because finish runs here, a hideLoading that arrives after an error finds a null
        // callback and notifies no listener.
        finish()
    }

    override fun showLoading() {
        super.showLoading()
        simpraGmuPosUpdatePaymentCallback?.showLoading()
    }

    fun updatePayment(
        paymentId: String,
        userId: String,
        checkId: String,
        paymentKey: String,
        transactionId: String,
        amount: Double
    ) {
        presenter.updatePayment(
            paymentId = paymentId,
            userId = userId,
            checkId = checkId,
            paymentKey = paymentKey,
            transactionId = transactionId,
            amount = amount
        )
    }

    fun controlReversalPayment(userId: String) {
        presenter.controlReversalPayment(userId = userId)
    }

    /**
     * The callback is cleared before onDestroy, so nothing triggered during teardown can reach the
     * old listener.
     */
    private fun finish() {
        simpraGmuPosUpdatePaymentCallback = null
        onDestroy()
    }
}
