/*
 * Callback for payment lists: it receives the clicked Payment and, separately, whether any payment
 * is available.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial;

import com.velmetor.android.simpra.gmu.repository.refund.model.Payment;

public interface PaymentMethodSelectionRecyclerListener {
    void onItemClick(Payment payment);

    void onPaymentSelectionChanged(boolean isPaymentAvailable);
}
