/*
 * Contract that presenters of these screens implement. It adds methods for sending check, product,
 * invoice, refresh and properties events to the view attach and access methods from MvpPresenter.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import base.core.android.mvp.ui.MvpPresenter
import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.repository.product.model.Product

interface BasePresenter<View : BaseView> : MvpPresenter<View> {
    /**
     * quantity and price default to null, so callers may pass only the product.
     */
    fun sendAddProductEvent(product: Product, quantity: Double? = null, price: Double? = null)
    /**
     * All three arguments are optional, so one call can carry any mix of a check, a product and a
     * clear type, or none of them.
     */
    fun sendCheckEvent(
        check: Check? = null,
        product: AddProduct? = null,
        type: ClearCheckEventType? = null
    )

    fun sendClearCheckEvent(clearCheckEventType: ClearCheckEventType)
    fun sendAddInvoiceEvent(check: Check, invoice: Invoice)

    /**
     * vararg lets one call name several page types; a call with zero types is also allowed.
     */
    fun sendRefreshPageEvents(vararg type: RefreshPageType)
    fun sendGmuPropertiesEvent(gmuProperties: GmuProperties)

    override fun attachView(view: View)
    override fun detachView()

    /**
     * Each of these views is nullable, so callers must handle a missing view.
     */
    fun getView(): View?
    fun getViewIfIsAttached(): View?
    fun isViewAttached(): Boolean
}
