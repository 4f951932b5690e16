/*
 * Abstract adapter for GmuInvoiceDetailCallback with empty bodies, so a subclass overrides just
 * invoiceDetailFetched or the loading and error hooks it uses.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import com.velmetor.android.simpra.gmu.callback.GmuInvoiceDetailCallback
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDetail

abstract class DefaultGmuSdkInvoiceDetailCallback : GmuInvoiceDetailCallback {

    override fun invoiceDetailFetched(invoiceDetail: InvoiceDetail) {}

    override fun showLoading() {}

    override fun showError(gmuError: GmuError) {}

    override fun hideLoading() {}
}
