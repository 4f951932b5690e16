/*
 * Callback that reports which of two options, REFUND or CANCEL, was selected.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund;

public interface CancelOrRefundSelectionListener {

    void optionSelected(Option option);

    enum Option {
        REFUND, CANCEL
    }
}
