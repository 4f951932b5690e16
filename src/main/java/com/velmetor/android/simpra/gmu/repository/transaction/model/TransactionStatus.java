/*
 * Transaction states with codes 0 to 2. With no SerializedName, Gson writes constant names such as
 * STARTED, not the codes.
 */
package com.velmetor.android.simpra.gmu.repository.transaction.model;

import androidx.annotation.Keep;

@Keep
public enum TransactionStatus {
    STARTED(0),
    COMPLETED(1),
    CANCELED(2);

    private final int status;

    TransactionStatus (int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }
}
