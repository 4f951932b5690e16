/*
 * Holds two string constants, each equal to its own name. The private constructor leaves INSTANCE
 * as the only object of this class.
 */
package com.velmetor.android.simpra.gmu.utils;

import androidx.annotation.Keep;

@Keep
public final class SimpraPayConstants {
    public static final SimpraPayConstants INSTANCE = new SimpraPayConstants();
    public static final String SIMPRA_PAY_PAYMENT_SESSION_TOKEN = "SIMPRA_PAY_PAYMENT_SESSION_TOKEN";
    public static final String SIMPRA_PAY_PAYMENT_ORDER_ID = "SIMPRA_PAY_PAYMENT_ORDER_ID";

    private SimpraPayConstants() {
    }
}
