/*
 * Sends one payment to the GMU repository and returns the string its sendPayment call yields.
 * buildUseCase authorizes the repository first, then copies the optional receipt with a freshly
 * formatted transaction date, then passes every Params field positionally.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.Receipt
import com.velmetor.android.simpra.gmu.pos.utils.DateUtils
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import usecase.UseCase
import java.util.Date

class SendPaymentToGmu : UseCase<String, SendPaymentToGmu.Params>() {

    /**
     * Created on first use and kept for this instance, so initAndAuthorize and sendPayment act on
     * the same repository.
     */
    private val gmuRepository: GmuRepository by lazy { GmuRepository() }

    data class Params(
        val amount: Double,
        val cancelReason: String?,
        val checkId: String,
        val paymentDeviceCertified: Boolean,
        val paymentDeviceSerialNumber: String?,
        val paymentSystemBrand: String,
        val paymentTypeId: Int,
        val provisionCode: String?,
        val transactionStatus: TransactionStatus,
        val paymentId: String,
        val creditCardPaymentType: String?,
        val creditCardNumberMasked: String?,
        val paymentHasNoFinancialValue: Boolean? = null,
        val paymentKind: PaymentKind,
        val extraInfo: Map<String, String>? = null,
        val receipt: Receipt? = null
    )

    /**
     * Params must not be null; the !! check runs only after initAndAuthorize, so a null call fails
     * with NullPointerException once authorization has already happened.
     */
    override suspend fun buildUseCase(params: Params?): String {
        gmuRepository.initAndAuthorize()

        // The receipt is sent with the current time as its payment date
        val receipt = params!!.receipt?.let {
            // In this pattern 'T' and 'Z' are quoted literals, not a zone offset; the !! throws if
            // format returns null.
            val paidOn = with(DateUtils) { Date().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }!!
            // Only the transaction date changes; a null receipt skips stamping and is sent as null.
            it.copy(
                transactionDate = paidOn
            )
        }

        /**
         * Arguments are positional, so their order must match sendPayment's parameter list; the
         * stamped receipt goes in place of params.receipt.
         */
        return gmuRepository.sendPayment(
            params.amount,
            params.cancelReason,
            params.checkId,
            params.paymentDeviceCertified,
            params.paymentDeviceSerialNumber,
            params.paymentSystemBrand,
            params.paymentTypeId,
            params.provisionCode,
            params.transactionStatus,
            params.paymentId,
            params.creditCardPaymentType,
            params.creditCardNumberMasked,
            params.paymentHasNoFinancialValue,
            params.paymentKind,
            params.extraInfo,
            receipt
        )
    }
}
