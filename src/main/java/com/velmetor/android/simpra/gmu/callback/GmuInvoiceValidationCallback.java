/*
 * Adds a hook reporting the result of an invoice validation as a validation type plus a message
 * string.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceValidationType;

@Keep
public interface GmuInvoiceValidationCallback extends BaseGmuCallback {
    @Keep
    void invoiceValidated(InvoiceValidationType validationType, String message);
}
