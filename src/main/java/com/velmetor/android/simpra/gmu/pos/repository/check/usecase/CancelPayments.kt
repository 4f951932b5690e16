package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Payment
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import usecase.UseCaseRunner

class CancelPayments(
    private val useCaseRunner: UseCaseRunner, internal val callbacks: Callbacks
) {

    private val getCheckUseCase: GetCheck by lazy { GetCheck() }
    private val updatePaymentStatusUseCase: UpdatePaymentStatus by lazy { UpdatePaymentStatus() }

    fun invoke(
        check: Check, paymentAmount: Double,
        payments: List<Payment>, paymentDetail: PaymentDetail
    ) {
        // Each payment gets its own status update, and the updates may finish in any order. The
        // reload waits until every one of them has succeeded, so an empty list never reloads or
        // calls back.
        var canceledCount = 0
        payments.forEach { payment ->
            updatePaymentStatusUseCase(useCaseRunner) {
                // If an update fails, no reload happens and the callbacks are never told, even when
                // the other payments were canceled.
                onSuccess {
                    // Reload the check once every payment has been canceled
                    if (++canceledCount == payments.size) {
                        getCheck(check.id, paymentAmount, paymentDetail)
                    }
                }
                params(
                    UpdatePaymentStatus.Params(
                        checkId = check.id,
                        paymentId = payment.id,
                        paymentStatus = PaymentStatus.CANCELED,
                        transactionNumber = null,
                        creditCardPaymentType = null,
                        description = null,
                        creditCardNumberMasked = null,
                        paymentHasNoFinancialValue = null
                    )
                )
            }
        }
    }

    /**
     * Reloads the check so the callback gets its state after the cancellations, passing amount and
     * detail through unchanged.
     */
    internal fun getCheck(checkId: String, paymentAmount: Double, paymentDetail: PaymentDetail) {
        getCheckUseCase(useCaseRunner) {
            onSuccess {
                // The callback is skipped if the reload fails.
                callbacks.onPaymentsCanceled(it, paymentAmount, paymentDetail)
            }
            params(
                GetCheck.Params(
                    checkId = checkId
                )
            )
        }
    }

    interface Callbacks {
        fun onPaymentsCanceled(check: Check, paymentAmount: Double, paymentDetail: PaymentDetail)
    }
}
