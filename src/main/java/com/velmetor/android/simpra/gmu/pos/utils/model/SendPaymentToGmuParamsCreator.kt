/*
 * Turns a payment result into the parameters for sending a payment to the GMU. The transaction
 * status is always COMPLETED, and the device serial number and brand are added. Prefs must already
 * hold the GMU parameters before this is called.
 */
package com.velmetor.android.simpra.gmu.pos.utils.model

import android.os.Build

import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.SendPaymentToGmu
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus

/**
 * Object to create [SendPaymentToGmu.Params] Object.
 * */
internal object SendPaymentToGmuParamsCreator {

    /**
     * @param paymentResult [PaymentResult]
     * @return [SendPaymentToGmu.Params]
     * */
    internal fun create(paymentResult: PaymentResult): SendPaymentToGmu.Params {
        // The bare null and true fill the second and fourth constructor parameters by position, so
        // reordering the Params parameters would change what they set. The !! throws
        // NullPointerException if no GMU parameters are stored. The transaction number is sent as
        // the provision code.
        return SendPaymentToGmu.Params(
            amount = paymentResult.amount,
            null,
            checkId = paymentResult.checkId,
            true,
            paymentDeviceSerialNumber = Prefs.gmuParameters!!.deviceId,
            paymentSystemBrand = Build.BRAND,
            paymentTypeId = paymentResult.paymentTypeId,
            provisionCode = paymentResult.transactionNumber,
            transactionStatus = TransactionStatus.COMPLETED,
            paymentId = paymentResult.paymentId,
            creditCardPaymentType = paymentResult.creditCardPaymentType,
            creditCardNumberMasked = paymentResult.creditCardNumberMasked,
            paymentHasNoFinancialValue = paymentResult.hasNoFinancialValue,
            paymentKind = paymentResult.paymentKind,
            extraInfo = paymentResult.extraInfo,
            receipt = paymentResult.receipt
        )
    }
}
