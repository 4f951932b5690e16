/*
 * Keeps the current check and the typed amount for the payment screen and decides when the pay
 * button is enabled. updateCheck replaces the check and redraws the view. Only the very first
 * update can start payment by itself, and only when nothing is unpaid. pay hands the check, amount
 * and payment detail back to the view.
 */
package com.velmetor.android.simpra.gmu.pos.ui.payment

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class PaymentPresenter(
    private val paymentDetail: PaymentDetail
) : BaseAbstractPresenter<PaymentContract.View>(),
    PaymentContract.Presenter {

    private var safeCheck: Check? = null

    /**
     * Throws if read before setCheck or updateCheck, so setAmount and pay need a check first.
     */
    private val check
        get() = safeCheck ?: error("check can't be null in payment screen")

    // initially true, when the check's unpaid amount is 0 on the first update
    // the payment starts automatically
    private var canStartAutoZeroPayment = true

    private var paymentAmount = 0.0

    override fun setAmount(amount: Double) {
        paymentAmount = amount
        // With 50.0 unpaid, an amount of 30 enables the button, while 0 or 60 disable it; a check
        // whose total is 0.0 enables any amount.
        val isPayButtonEnabled = check.totalAmount == 0.0 || (paymentAmount <= check.unpaidAmount && paymentAmount > 0)
        view { setPayButtonState(isPayButtonEnabled) }
    }

    override fun setCheck(check: Check) {
        safeCheck = check
    }

    override fun updateCheck(newCheck: Check) {
        setCheck(newCheck)
        view {
            setViewState(check)
        }

        // Every update clears the flag, so a later update showing zero unpaid never pays
        // automatically.
        if (check.unpaidAmount == 0.0 && canStartAutoZeroPayment) {
            canStartAutoZeroPayment = false
            pay()
        } else {
            canStartAutoZeroPayment = false
        }
    }

    override fun pay() {
        view {
            onPaymentRequest(
                check,
                paymentAmount,
                paymentDetail
            )
        }
    }
}
