/*
 * Declares the reversal pair of interfaces. A Presenter bound to a Manager through
 * BaseManagerPresenter takes a payment's ids, key, transaction id and amount in updatePayment, and
 * can start a reversal from a user id. The Manager receives six matching values in paymentUpdated,
 * or a GmuPosError in showError.
 */
package com.velmetor.android.simpra.gmu.pos.manager.reversal

import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManager
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseManagerPresenter
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError

interface ReversalContract {

    interface Manager : BaseManager {
        fun paymentUpdated(
            paymentId: String,
            userId: String,
            checkId: String,
            paymentKey: String,
            transactionId: String,
            amount: Double
        )

        fun showError(gmuPosError: GmuPosError)
    }

    interface Presenter : BaseManagerPresenter<Manager> {
        fun updatePayment(
            paymentId: String,
            userId: String,
            checkId: String,
            paymentKey: String,
            transactionId: String,
            amount: Double
        )

        /** Looks up the user's last pending payment and starts its reversal. */
        fun controlReversalPayment(userId: String)

        fun isGmuEnabled(): Boolean
    }
}
