/*
 * Empty final class with no fields or methods, so it adds no behaviour.
 */
package com.velmetor.android.simpra.gmu.pos.ui.common.options;

public final class OptionsBottomSheetKt {}
