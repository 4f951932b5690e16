/*
 * Callback for two outcomes: a tax number was entered, or the final-consumer path was chosen.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice;

public interface TcknVknInputListener {
    void tcknVknEntered(String tcknVkn);

    void finalConsumerProceeded();
}
