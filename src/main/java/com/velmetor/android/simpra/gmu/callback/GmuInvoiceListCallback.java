/*
 * Adds a hook receiving one page of invoices with the same four paging figures that the city and
 * tax office callbacks use.
 */
package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.invoice.model.Invoice;

import java.util.List;

@Keep
public interface GmuInvoiceListCallback extends BaseGmuCallback {
    @Keep
    void invoicesFetched(int total, int totalPages, int totalSize,
                                int perPageAmount, List<Invoice> invoices);
}
