/*
 * Runs the reversal of a user's last pending payment. controlReversalPayment loads that payment,
 * and when one exists either opens a GMU transaction first or, with GMU disabled in Prefs, reports
 * the reversal start straight away with an empty transaction id. Reversal results go to the static
 * reversal callback held by SimpraGmuPosCallbackManager, and no call is made when that callback is
 * null. updatePayment reports back to the attached manager view instead.
 */
package com.velmetor.android.simpra.gmu.pos.manager.reversal

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseAbstractManagerPresenter
import com.velmetor.android.simpra.gmu.pos.repository.check.model.ReversiblePayment
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetLastPendingPaymentByUserId
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.UpdatePayment
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.StartTransaction
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import com.velmetor.android.simpra.gmu.pos.utils.extensions.EMPTY

class ReversalPresenter : BaseAbstractManagerPresenter<ReversalContract.Manager>(),
    ReversalContract.Presenter {

    /**
     * Each use case is created on first use and then reused for every later call on this
     * presenter.
     */
    private val updatePayment by lazy { UpdatePayment() }
    private val getLastPayment by lazy { GetLastPendingPaymentByUserId() }
    private val startTransaction by lazy { StartTransaction() }

    override fun controlReversalPayment(userId: String) {
        getLastPayment(userId)
    }

    override fun updatePayment(
        paymentId: String,
        userId: String,
        checkId: String,
        paymentKey: String,
        transactionId: String,
        amount: Double
    ) {
        // Only success is handled here. paymentUpdated receives the caller's own arguments rather
        // than data returned by the use case, and transactionId and amount are not included in the
        // params.
        updatePayment.invoke(this) {
            onSuccess {
                view {
                    paymentUpdated(
                        paymentId,
                        userId,
                        checkId,
                        paymentKey,
                        transactionId,
                        amount
                    )
                }
            }
            params(UpdatePayment.Params(paymentId, userId, checkId, paymentKey))
        }
    }

    private fun getLastPayment(userId: String) {
        getLastPayment.invoke(this) {
            onSuccess {
                val payment = it.reversiblePayment
                // A null payment means the user has nothing pending to reverse, which is reported
                // through reversalPaymentNotFound.
                if (payment != null) {
                    if (isGmuEnabled()) {
                        startTransaction(payment)
                    } else {
                        // Without GMU the reversal starts with an empty transaction id
                        SimpraGmuPosCallbackManager.simpraGmuPosReversalCallback?.onStartReversal(
                            payment.paymentKey,
                            payment.userId,
                            String.EMPTY,
                            payment.checkId,
                            payment.id,
                            payment.amount,
                            payment.paymentTypeId,
                            payment.paymentKind,
                            payment.orderNumber
                        )
                    }
                } else {
                    SimpraGmuPosCallbackManager.simpraGmuPosReversalCallback?.reversalPaymentNotFound()
                }
            }
            params(GetLastPendingPaymentByUserId.Params(userId))
        }
    }

    /**
     * The transaction id produced by StartTransaction is forwarded in the position where the
     * non-GMU path passes an empty string.
     */
    fun startTransaction(payment: ReversiblePayment) {
        startTransaction.invoke(this) {
            onSuccess { transactionId ->
                SimpraGmuPosCallbackManager.simpraGmuPosReversalCallback?.onStartReversal(
                    payment.paymentKey,
                    payment.userId,
                    transactionId,
                    payment.checkId,
                    payment.id,
                    payment.amount,
                    payment.paymentTypeId,
                    payment.paymentKind,
                    payment.orderNumber
                )
            }
            params(StartTransaction.Params(false, payment.checkId))
        }
    }

    /**
     * The flag is read on every call, so a change to Prefs.enableGmu takes effect on the next
     * lookup without recreating the presenter.
     */
    override fun isGmuEnabled(): Boolean = Prefs.enableGmu
}
