/*
 * Runs a check payment: it creates a payment record and then branches on the payment kind's
 * ordinal. Kinds 1 and 2 with a non-zero amount hand off to an external point-of-sale callback. A
 * zero amount is first marked paid, and kinds 0 and 3 go straight on to settlement. Settlement
 * goes through the GMU service or through local check finalization, chosen by a preference. Each
 * step runs as a use case on the shared runner, and each outcome is reported through the Callbacks
 * passed in.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import android.os.Build
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.model.toPaymentTypeInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.FinalizeGmuTransaction
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.SendPaymentToGmu
import com.velmetor.android.simpra.gmu.pos.utils.GmuPosFeatureManager
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import usecase.UseCaseRunner

/*
 * Runs the payment flow for a check independently of the view layer; results are reported through [Callbacks].
 */

class StartPaymentOperation(private val useCaseRunner: UseCaseRunner, private val callbacks: Callbacks) {

    /**
     * Use cases are built on first use and then reused by every later call on this instance.
     */
    private val createPayment by lazy { CreatePayment() }
    private val sendPaymentToGmu by lazy { SendPaymentToGmu() }
    private val updatePaymentStatus by lazy { UpdatePaymentStatus() }
    private val getCheck by lazy { GetCheck() }
    private val finalizeGmuTransaction by lazy { FinalizeGmuTransaction() }
    /**
     * The preference is read once, on first access, so a later change to enableGmu is not seen by
     * this instance.
     */
    private val isGmuEnabled by lazy { Prefs.enableGmu }
    private val checkFinalize by lazy { CheckFinalize() }

    /**
     * Nothing else happens until the payment is created; its paymentId is passed to every later
     * step.
     */
    operator fun invoke(check: Check, paymentAmount: Double, paymentDetail: PaymentDetail) {
        createPayment.invoke(useCaseRunner) {
            onSuccess { paymentResponse ->
                val paymentKind = paymentDetail.paymentKind
                // Branches follow the declaration order of PaymentKind
                when (paymentKind.ordinal) {
                    // A zero amount cannot go to the external terminal, so it is marked paid here
                    // and then routed through continuePaymentFlow.
                    1, 2 -> {
                        if (paymentAmount == 0.0) {
                            markPaymentAsPaid(
                                check,
                                paymentDetail,
                                paymentResponse.paymentId,
                                CheckEventReceiver.currentTransactionId,
                                "",
                                paymentAmount
                            )
                            return@onSuccess
                        } else {
                            // When the feature flag is on, the view is closed with result code
                            // 400; otherwise it is closed with a null code.
                            callbacks.finishView(if (GmuPosFeatureManager.finishPaymentActivityOnPaymentCreatedSuccessfully) 400 else null)
                            markCheckAsOutdated()
                            // The check is marked outdated before the handoff; if no callback is
                            // registered, the safe call does nothing and the flow stops here.
                            SimpraGmuPosCallbackManager.simpraGmuPosCallback?.onStartPos(
                                check.id,
                                CheckEventReceiver.currentTransactionId.orEmpty(),
                                paymentResponse.paymentId,
                                paymentAmount,
                                paymentDetail.toPaymentTypeInfo
                            )
                        }
                    }

                    // SlipInfo payments, and any zero amount, are treated as having no financial
                    // value. Ordinals not listed in this when are ignored after the payment is
                    // created.
                    0, 3 -> continuePaymentFlow(
                        check,
                        paymentDetail,
                        paymentResponse.paymentId,
                        paymentAmount,
                        hasNoFinancialValue = paymentKind == PaymentKind.SlipInfo || paymentAmount == 0.0
                    )
                }
            }
            // After the error is reported, the check is reloaded so the receiver holds its current
            // server state.
            onError {
                callbacks.onPaymentError(it)
                updateCheck(check.id)
            }  // Handle the error
            // The no-financial-value flag is true when the amount is zero or the payment detail
            // itself is marked non-financial.
            val params = CreatePayment.Params(
                checkId = check.id,
                amount = paymentAmount,
                paymentTypeId = paymentDetail.paymentTypeId,
                paymentHasNoFinancialValue = paymentAmount == 0.0 || paymentDetail.isNonFinancial,
                paymentKind = paymentDetail.paymentKind
            )
            params(params)
        }
    }

    /**
     * Chooses local finalization or the GMU service, using the cached enableGmu value.
     */
    private fun continuePaymentFlow(
        check: Check,
        paymentDetail: PaymentDetail,
        paymentId: String,
        paymentAmount: Double,
        hasNoFinancialValue: Boolean
    ) {
        if (isGmuEnabled.not()) {
            continuePaymentForNonGmuFlow(
                check = check,
                paymentAmount = paymentAmount
            )
        } else {
            // These named arguments call the private function below, not the sendPaymentToGmu
            // property.
            sendPaymentToGmu(
                check = check,
                paymentDetail = paymentDetail,
                amount = paymentAmount,
                paymentId = paymentId,
                paymentHasNoFinancialValue = hasNoFinancialValue
            )
        }
    }

    /**
     * The amount is compared with the unpaid amount of the check as it was passed in, before this
     * payment took effect.
     */
    private fun continuePaymentForNonGmuFlow(
        check: Check,
        paymentAmount: Double
    ) {
        // Exact Double equality is used, so an unpaid amount of 50.0 paid with 49.99 falls through
        // to the partial-payment dialog.
        val amountIsEqualUnpaidAmount = check.unpaidAmount == paymentAmount

        when {
            // A check with a zero total needs no finalization and is reported finished at once.
            check.totalAmount == 0.toDouble() -> callbacks.onTransactionFinished()
            amountIsEqualUnpaidAmount -> {
                checkFinalize
                    .invoke(useCaseRunner) {
                        onSuccess { callbacks.onTransactionFinished() }
                        params(
                            CheckFinalize.Params(check.id, null, null, null, null, null)
                        )
                    }
            }

            else -> {
                callbacks.showPartialPaymentPaidDialog()
            }
        }
    }

    private fun markCheckAsOutdated() {
        CheckEventReceiver.markCheckAsOutdated()
    }

    /**
     * Sets the payment to PAID and then continues the flow with hasNoFinancialValue forced to
     * true.
     */
    private fun markPaymentAsPaid(
        check: Check,
        paymentDetail: PaymentDetail,
        paymentId: String,
        transactionNumber: String?,
        description: String,
        amount: Double,
        isNotValid: Boolean? = null
    ) {
        updatePaymentStatus.invoke(useCaseRunner) {
            onSuccess { continuePaymentFlow(
                check = check,
                paymentDetail = paymentDetail,
                paymentId = paymentId,
                paymentAmount = amount,
                hasNoFinancialValue = true
            ) }
            // These arguments are positional, so their order must match
            // UpdatePaymentStatus.Params. The zero-amount flag is true for every call made from
            // invoke, because that path passes only 0.0.
            val params = UpdatePaymentStatus.Params(
                check.id,
                paymentId,
                PaymentStatus.PAID,
                transactionNumber,
                null,
                description,
                null,
                amount == 0.toDouble(),
                isNotValid
            )
            params(params)
        }
    }

    /**
     * The loaded check is handed to CheckEventReceiver.updateCheck.
     */
    private fun updateCheck(checkId: String) {
        getCheck
            .invoke(useCaseRunner) {
                onSuccess(CheckEventReceiver::updateCheck)
                params(
                    GetCheck.Params(
                        checkId = checkId,
                    )
                )
            }
    }

    /**
     * Inside this function, sendPaymentToGmu refers to the lazy use-case property.
     */
    private fun sendPaymentToGmu(
        check: Check,
        paymentDetail: PaymentDetail,
        amount: Double,
        paymentId: String,
        paymentHasNoFinancialValue: Boolean
    ) {
        sendPaymentToGmu.invoke(useCaseRunner) {
            onSuccess { transactionId ->
                val amountIsEqualUnpaidAmount = check.unpaidAmount == amount

                when {
                    // The branches mirror the non-GMU flow: a zero total finalizes the GMU
                    // transaction, a full payment asks for an invoice, and anything less shows the
                    // partial-payment dialog.
                    check.totalAmount == 0.0 -> finalizeTransaction(check.id, transactionId)
                    amountIsEqualUnpaidAmount -> callbacks.onSendInvoice(check, paymentDetail, transactionId)
                    else -> callbacks.showPartialPaymentPaidDialog()
                }
            }
            // Prefs.gmuParameters must be set before this point; a null value throws on the !!
            // operator.
            val params = SendPaymentToGmu.Params(
                amount = amount,
                cancelReason = null,
                checkId = check.id,
                paymentDeviceCertified = true,
                paymentDeviceSerialNumber = Prefs.gmuParameters!!.deviceId,
                paymentSystemBrand = Build.BRAND,
                paymentTypeId = paymentDetail.paymentTypeId,
                provisionCode = null,
                transactionStatus = TransactionStatus.COMPLETED,
                paymentId = paymentId,
                creditCardPaymentType = null,
                creditCardNumberMasked = null,
                paymentHasNoFinancialValue = paymentHasNoFinancialValue,
                paymentKind = paymentDetail.paymentKind
            )
            params(params)
        }
    }

    /**
     * Closes the GMU transaction as COMPLETED and reports the check as finished once this
     * succeeds.
     */
    private fun finalizeTransaction(checkId: String, transactionId: String) {
        finalizeGmuTransaction.invoke(useCaseRunner) {
            onSuccess { callbacks.onTransactionFinished() }
            val params = FinalizeGmuTransaction.Params(
                transactionId,
                checkId,
                TransactionStatus.COMPLETED,
                null
            )
            params(params)
        }
    }

    /**
     * Implemented by the view side, which receives every outcome of the flow.
     */
    interface Callbacks {

        fun onTransactionFinished()
        fun onSendInvoice(check: Check, paymentDetail: PaymentDetail, transactionUUID: String)
        fun onPaymentError(error: Throwable)
        fun showPartialPaymentPaidDialog()
        /**
         * The 400 code is passed only from invoke, when the finish-on-created feature is enabled.
         */
        fun finishView(resultCode: Int? = null)
    }
}
