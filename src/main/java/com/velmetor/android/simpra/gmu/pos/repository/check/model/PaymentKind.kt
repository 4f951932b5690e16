package com.velmetor.android.simpra.gmu.pos.repository.check.model

import com.google.gson.annotations.SerializedName

/**
 * The order is relied upon: StartPaymentOperation branches on the ordinal (1 and 2 are paid on the
 * external POS) and the payment icons are picked by ordinal (0 cash, 1 card). [kind] is the wire
 * value, the same as the GMU module's refund PaymentKind.
 */
enum class PaymentKind(val kind: String) {
    @SerializedName("Cash")
    Cash("Cash"),

    @SerializedName("CreditCard")
    CreditCard("CreditCard"),

    @SerializedName("IstanbulCard")
    IstanbulCard("IstanbulCard"),

    /**
     * Constant name and wire value differ here; use kind, not name, when the string is needed.
     */
    @SerializedName("BilgiFisi")
    SlipInfo("BilgiFisi")
}
