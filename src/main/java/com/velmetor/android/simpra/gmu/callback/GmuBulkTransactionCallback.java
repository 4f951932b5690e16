/*
 * Adds one hook reporting whether a bulk transaction was sent successfully.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

@Keep
public interface GmuBulkTransactionCallback extends BaseGmuCallback {
    @Keep
    void bulkTransactionSent(boolean success);
}
