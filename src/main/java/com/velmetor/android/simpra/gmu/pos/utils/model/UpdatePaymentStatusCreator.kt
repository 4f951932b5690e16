/*
 * Copies a payment result into the parameters for updating that payment's status on its check.
 */
package com.velmetor.android.simpra.gmu.pos.utils.model

import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.UpdatePaymentStatus
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult

/**
 * Object to create [UpdatePaymentStatus.Params] object.
 * */
internal object UpdatePaymentStatusCreator {

    /**
     * @param paymentResult [PaymentResult]
     * @return [UpdatePaymentStatus.Params]
     * */
    fun create(paymentResult: PaymentResult): UpdatePaymentStatus.Params {
        // Here the status comes from the payment result itself, whereas
        // SendPaymentToGmuParamsCreator always sends COMPLETED. The no-financial-value flag is
        // taken from isNonFinancial, not from hasNoFinancialValue.
        return UpdatePaymentStatus.Params(
            checkId = paymentResult.checkId,
            paymentId = paymentResult.paymentId,
            paymentStatus = paymentResult.paymentStatus,
            transactionNumber = paymentResult.transactionNumber,
            creditCardPaymentType = paymentResult.creditCardPaymentType,
            description = paymentResult.description,
            creditCardNumberMasked = paymentResult.creditCardNumberMasked,
            paymentHasNoFinancialValue = paymentResult.isNonFinancial
        )
    }
}
