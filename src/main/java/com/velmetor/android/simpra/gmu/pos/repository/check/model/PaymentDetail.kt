/*
 * Keeps only a payment's type id, kind and non-financial flag.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import java.io.Serializable

data class PaymentDetail(
    val paymentTypeId: Int,
    val paymentKind: PaymentKind,
    val isNonFinancial: Boolean
) : Serializable
