/*
 * Single-method callback that hands over the entered cancel reason as a String.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund;

public interface CancelReasonInputListener {
    void cancelReasonEntered(String reason);
}
