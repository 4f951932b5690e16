/*
 * Adds a hook delivering a single fetched invoice detail, beside the inherited loading and error
 * hooks.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDetail;

@Keep
public interface GmuInvoiceDetailCallback extends BaseGmuCallback {
    @Keep
    void invoiceDetailFetched(InvoiceDetail invoiceDetail);
}
