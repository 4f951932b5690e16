/*
 * Callbacks that a screen receives from its presenter, covering check changes, page refreshes,
 * loading and errors, and closing itself.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import base.core.android.mvp.ui.MvpView
import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice

interface BaseView : MvpView {
    fun checkUpdated(newCheck: Check)
    fun checkClear(clearCheckEventType: ClearCheckEventType)
    fun checkAddInvoice(check: Check, invoice: Invoice)
    fun checkAddProduct(addProduct: AddProduct)
    fun refreshPage(refreshPageType: RefreshPageType)
    /**
     * Has an empty body, so implementers may skip it; none of the shown base classes override it.
     */
    fun gmuPropertiesUpdated(gmuProperties: GmuProperties) {}
    /**
     * resultCode defaults to null; each shown base class ignores it.
     */
    fun finishView(resultCode: Int? = null)
    override fun showLoading()
    override fun hideLoading()
    /**
     * All base classes leave these three to MvpView implementations rather than overriding them.
     */
    override fun showError(throwable: Throwable)
}
