/*
 * Base frameless dialog screen for the MVP setup. Its lifecycle matches the bottom-sheet base: it
 * sets a style in onCreate, sets dim and animation in onStart before super, and installs a dialog
 * helper and an error handler in onViewCreated. Unlike the bottom-sheet base it does not override
 * onCreateDialog. By default it uses a frameless style, a different animation and stronger
 * dimming.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentManager
import base.core.android.mvp.ui.fragment.MvpDialogFragment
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
abstract class BaseMvpDialogFragment<V : BaseView, P : BasePresenter<V>> :
    MvpDialogFragment<V, P>(), BaseView {
    /**
     * Lazy for the same reason as in the bottom-sheet base: activity and context exist only after
     * attach.
     */
    private val simpraErrorHandler: SimpraErrorHandler by lazy {
        SimpraErrorHandlerImp(
            requireActivity().supportFragmentManager,
            requireContext()
        )
    }

    /**
     * STYLE_NO_FRAME drops the standard dialog frame, so the layout and theme define the whole
     * look.
     */
    open val style = STYLE_NO_FRAME
    open val themeRes = R.style.Theme_AlertDialogFragment

    open val windowAnimation = R.style.SimpraGmuPosDefaultAnimation
    /**
     * 0.8 darkens the content behind to 80%, twice the bottom-sheet default of 0.4.
     */
    open val dimAmount = 0.8F

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(style, themeRes)
    }

    @CallSuper
    override fun onStart() {
        val window = dialog?.window
        // Fails with NullPointerException when no dialog window exists.
        window!!
        val windowParams = window.attributes
        windowParams.dimAmount = dimAmount
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // The attributes must be assigned back to the window before the dim changes apply.
        window.attributes = windowParams
        setDialogAnimation(dialog)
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
        super.onViewCreated(view, savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The isAdded check keeps a double show from adding the fragment twice.
        if (isAdded) return
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Commits even after state is saved; the dialog can then be lost when the activity is
            // recreated.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            // Exceptions are swallowed after printing.
            e.printStackTrace()
        }
    }

    private fun setDialogAnimation(dialog: Dialog?) {
        val window = dialog?.window
        window!!
        val wlp = window.attributes
        wlp.windowAnimations = windowAnimation
    }

    override fun checkAddInvoice(check: Check, invoice: Invoice) = Unit
    override fun checkUpdated(newCheck: Check) = Unit
    override fun checkClear(clearCheckEventType: ClearCheckEventType) = Unit
    override fun refreshPage(refreshPageType: RefreshPageType) = Unit
    override fun checkAddProduct(addProduct: AddProduct) = Unit

    /**
     * Closes the dialog and ignores resultCode.
     */
    override fun finishView(resultCode: Int?) = dismiss()

    protected val presenter: P
        get() = _getPresenter()
}
