/*
 * Base bottom-sheet screen for the MVP setup. It applies a style and theme in onCreate and makes
 * the sheet skip its collapsed state when the dialog is built. On each start it sets window
 * dimming and an animation. When the view is created it hands a dialog helper and an error handler
 * to the MVP base before calling super. Check and refresh callbacks from BaseView are no-ops by
 * default, so subclasses override only the ones they need.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager
import base.core.android.mvp.ui.fragment.MvpBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.utils.SimpraDialogHelper
import com.velmetor.android.simpra.gmu.pos.utils.SimpraErrorHandler
import com.velmetor.android.simpra.gmu.pos.utils.SimpraErrorHandlerImp

@Suppress("UNCHECKED_CAST")
abstract class BaseMvpBottomSheet<V : BaseView, P : BasePresenter<V>> :
    MvpBottomSheetDialogFragment<V, P>(), BaseView {

    /**
     * Lazy because requireActivity and requireContext throw IllegalStateException before the
     * fragment is attached; the handler is first read in onViewCreated, when both are available.
     */
    private val simpraErrorHandler: SimpraErrorHandler by lazy {
        SimpraErrorHandlerImp(
            requireActivity().supportFragmentManager,
            requireContext()
        )
    }

    /**
     * Subclasses can override these four values; onCreate reads style and themeRes, and onStart
     * reads dimAmount and windowAnimation.
     */
    open val style = STYLE_NORMAL
    open val themeRes = R.style.BottomSheetStyle
    open val windowAnimation = R.style.SimpraGmuPosModuleFadeAnimation
    open val dimAmount = 0.4F

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it runs before onCreateDialog, which is why it sits
        // in onCreate after super.
        setStyle(style, themeRes)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Call super onCreateDialog. We would like access to dialog instance.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only a BottomSheetDialog has a behavior; any other dialog is returned unchanged.
        if (dialog is BottomSheetDialog) {
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // peek height.
            dialog.behavior.setSkipCollapsed(true)
            dialog.behavior.setState(3)
        }
        return dialog
    }

    @CallSuper
    override fun onStart() {
        val window = dialog?.window
        // Throws NullPointerException if there is no dialog or window, for example when the
        // fragment is not shown as a dialog.
        window!!
        val windowParams = window.attributes
        windowParams.dimAmount = dimAmount
        // Sets FLAG_DIM_BEHIND with OR so flags already on the window are kept; dimAmount 0.4
        // darkens the content behind to 40%.
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // The attributes object is a copy, so it must be assigned back for the dim settings to
        // take effect.
        window.attributes = windowParams
        setDialogAnimation(dialog)
        // Super runs last, so the window is configured before the base onStart runs.
        super.onStart()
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
        // Both helpers are set before super.onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment that is already added is not added again, so a repeated show call does
        // nothing.
        if (isAdded) return
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Allowing state loss lets show run after onSaveInstanceState without throwing, but
            // the sheet may not be restored after recreation.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            // Any failure is only printed; the caller gets no signal that the sheet did not
            // appear.
            e.printStackTrace()
        }
    }

    private fun setDialogAnimation(dialog: Dialog?) {
        val window = dialog?.window
        window!!
        val wlp = window.attributes
        wlp.windowAnimations = windowAnimation
    }

    /**
     * No-op defaults for BaseView events.
     */
    override fun checkAddInvoice(check: Check, invoice: Invoice) = Unit
    override fun checkUpdated(newCheck: Check) = Unit
    override fun checkClear(clearCheckEventType: ClearCheckEventType) = Unit
    override fun refreshPage(refreshPageType: RefreshPageType) = Unit
    override fun checkAddProduct(addProduct: AddProduct) = Unit

    /**
     * resultCode is ignored; the sheet is simply dismissed.
     */
    override fun finishView(resultCode: Int?) = dismiss()

    /**
     * The presenter created by the base class, already of type P.
     */
    protected val presenter: P
        get() = _getPresenter()
}
