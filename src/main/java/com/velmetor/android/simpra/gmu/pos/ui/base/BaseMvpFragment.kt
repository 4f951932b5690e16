/*
 * Base full-screen fragment for the MVP setup, without dialog window handling. Before
 * super.onViewCreated it installs a dialog helper and an error handler, both tied to the
 * activity's fragment manager. It gives empty BaseView event handlers, and finishView calls the
 * imported finish extension. Unlike the two dialog bases, it exposes presenter publicly.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import base.core.android.mvp.ui.fragment.MvpFragment
import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.utils.SimpraDialogHelper
import com.velmetor.android.simpra.gmu.pos.utils.SimpraErrorHandler
import com.velmetor.android.simpra.gmu.pos.utils.SimpraErrorHandlerImp
import com.velmetor.android.simpra.gmu.pos.utils.extensions.finish

abstract class BaseMvpFragment<V : BaseView, P : BasePresenter<V>> : MvpFragment<V, P>(),
    BaseView {

    /**
     * Built on first access because requireActivity and requireContext need an attached fragment.
     */
    private val simpraErrorHandler: SimpraErrorHandler by lazy {
        SimpraErrorHandlerImp(
            requireActivity().supportFragmentManager,
            requireContext()
        )
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setDialogManager(
            SimpraDialogHelper(
                requireActivity().supportFragmentManager,
                requireContext()
            )
        )
        setErrorHandler(simpraErrorHandler)
        // Super is called only after the helpers are set.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Empty defaults; a screen overrides only the events it reacts to.
     */
    override fun checkAddInvoice(check: Check, invoice: Invoice) = Unit
    override fun checkUpdated(newCheck: Check) = Unit
    override fun checkClear(clearCheckEventType: ClearCheckEventType) = Unit
    override fun refreshPage(refreshPageType: RefreshPageType) = Unit
    override fun checkAddProduct(addProduct: AddProduct) = Unit

    /**
     * resultCode is not passed on to finish.
     */
    override fun finishView(resultCode: Int?) = finish()

    /**
     * The presenter built by providePresenter, already of type P.
     */
    val presenter: P
        get() = _getPresenter()
}
