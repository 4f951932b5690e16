/*
 * Holds a fixed default customer tax number as a String constant, next to a singleton INSTANCE
 * that cannot be created elsewhere.
 */
package com.velmetor.android.simpra.gmu.pos.utils;

public final class DefaultConstants {

    public static final String CUSTOMER_TAX_NO = "11111111111";

    public static final DefaultConstants INSTANCE = new DefaultConstants();

    private DefaultConstants() {}
}
