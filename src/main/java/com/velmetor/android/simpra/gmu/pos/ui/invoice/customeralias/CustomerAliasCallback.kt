/*
 * Single-method callback through which alias rows report clicks; the method does nothing unless
 * overridden.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.customeralias

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias

interface CustomerAliasCallback {
    fun onItemClick(invoiceAlias: InvoiceAlias) = Unit
}
