package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAddress;
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias;

import java.util.List;

@Keep
public interface GmuInvoiceCallback extends BaseGmuCallback {
    /**
     * Reports the invoice as the server recorded it; deviceZNumber is boxed and may be null.
     */
    @Keep
    void invoiceSent(String ettn,
                     String invoiceId,
                     String documentNo,
                     String pdfUrl,
                     String htmlUrl,
                     String customerTaxNo,
                     InvoiceAddress address,
                     String invoiceDate,
                     String slipHtmlUrl,
                     Integer deviceZNumber,
                     String serverAppVersion);

    /**
     * Raised when the invoice user has several aliases and one must be picked from aliases.
     */
    @Keep
    void selectAliasForInvoiceUser(String taxNo, String customerName, List<InvoiceAlias> aliases);

    @Keep
    void aliasSelectedForInvoiceUser(String taxNo, String customerName, InvoiceAlias alias);
}
