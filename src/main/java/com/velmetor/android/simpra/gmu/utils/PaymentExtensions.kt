/*
 * Reads two string entries from a payment's extraInfo map. Each returns null when the map or the
 * key is missing.
 */
package com.velmetor.android.simpra.gmu.utils

import androidx.annotation.Keep
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment

@get:Keep
val Payment.paymentOrderId: String?
    get() = extraInfo?.get("SIMPRA_PAY_PAYMENT_ORDER_ID")

@get:Keep
val Payment.paymentSessionToken: String?
    get() = extraInfo?.get("SIMPRA_PAY_PAYMENT_SESSION_TOKEN")
