/*
 * Single-method callback that hands over an entered price as a double.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.entry;

public interface PartialRefundEntryListener {
    void onPriceEnter(double price);
}
