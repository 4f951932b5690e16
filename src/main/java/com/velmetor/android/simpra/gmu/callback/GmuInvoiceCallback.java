package com.velmetor.android.simpra.gmu.callback;

import androidx.annotation.Keep;

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAddress;
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias;

import java.util.List;

@Keep
public interface GmuInvoiceCallback extends BaseGmuCallback {
    /**
     * Echoes back every invoice field that was sent; pushInvoiceDate is boxed and may be null.
     */
    @Keep
    void invoiceSent(String checkId,
                     String invoiceUser,
                     String invoiceType,
                     String aliasCode,
                     String invoiceTaxOffice,
                     String invoiceTaxNumber,
                     InvoiceAddress invoiceAddress,
                     String email,
                     String phone,
                     Integer pushInvoiceDate,
                     String notes);

    /**
     * Raised when the invoice user has several aliases and one must be picked from aliasList.
     */
    @Keep
    void selectAliasForInvoiceUser(String invoiceUser, String invoiceType, List<InvoiceAlias> aliasList);

    @Keep
    void aliasSelectedForInvoiceUser(String checkId, String invoiceUser, InvoiceAlias invoiceAlias);
}
