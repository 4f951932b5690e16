/*
 * Converts between payment models through extension properties. Button responses and payment
 * results become PaymentDetail, and a PaymentDetail becomes the callback's PaymentTypeInfo.
 */
@file:JvmName("PaymentDetailKt")

package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCallback
import com.velmetor.android.simpra.gmu.pos.ui.products.model.PaymentResult

val PaymentButtonResponse.toPaymentDetail get() = PaymentDetail(
    paymentTypeId = this.paymentTypeId,
    paymentKind = this.paymentKind,
    isNonFinancial = this.isNonFinancial
)

/**
 * Being a getter, this builds a new object on each access, copying all three fields unchanged.
 */
val PaymentDetail.toPaymentTypeInfo get() = SimpraGmuPosCallback.PaymentTypeInfo(
    paymentKind = this.paymentKind,
    paymentTypeId = this.paymentTypeId,
    isNonFinancial = this.isNonFinancial
)

val PaymentResult.toPaymentDetail get() = PaymentDetail(
    paymentTypeId = this.paymentTypeId,
    paymentKind = this.paymentKind,
    isNonFinancial = this.isNonFinancial
)
