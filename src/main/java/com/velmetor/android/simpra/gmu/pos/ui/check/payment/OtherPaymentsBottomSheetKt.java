/*
 * Empty final class with no fields or methods, so it adds no behaviour.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check.payment;

public final class OtherPaymentsBottomSheetKt {}
