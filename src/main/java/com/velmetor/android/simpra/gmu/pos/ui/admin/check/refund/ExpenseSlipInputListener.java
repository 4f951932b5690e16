/*
 * Single-method callback that hands over the entered slip number as a String.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund;

public interface ExpenseSlipInputListener {
    void slipNoEntered(String slipNo);
}
