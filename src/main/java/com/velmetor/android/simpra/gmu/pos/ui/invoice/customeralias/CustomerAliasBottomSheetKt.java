/*
 * Empty final class with no fields or methods, so it adds no behaviour.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.customeralias;

public final class CustomerAliasBottomSheetKt {}
