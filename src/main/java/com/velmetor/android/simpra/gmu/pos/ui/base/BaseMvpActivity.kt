/*
 * Provides a base activity that installs the app's dialog helper and error handler, observes
 * branch state through a lifecycle observer and forwards user interactions to a global callback.
 * All of this setup happens before super.onCreate runs. Check and refresh events get empty
 * defaults that subclasses may override. presenter exposes the core presenter under a public name.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.content.ContextCompat

import base.core.android.mvp.ui.activity.CoreMvpActivity

import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.GmuProperties
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.utils.BranchIsPassiveHandler
import com.velmetor.android.simpra.gmu.pos.utils.SimpraDialogHelper
import com.velmetor.android.simpra.gmu.pos.utils.SimpraErrorHandler
import com.velmetor.android.simpra.gmu.pos.utils.SimpraErrorHandlerImp
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager

abstract class BaseMvpActivity<V : BaseView, P : BasePresenter<V>>: CoreMvpActivity<V, P>(), BaseView {

    /**
     * Built lazily from this activity's fragment manager and context.
     */
    protected val simpraErrorHandler: SimpraErrorHandler by lazy {
        SimpraErrorHandlerImp(supportFragmentManager, this)
    }

    /**
     * A null resultCode leaves the result as it is and only finishes the activity.
     */
    override fun finishView(resultCode: Int?) {
        if (resultCode != null) setResult(resultCode)
        finish()
    }

    /**
     * These are no-op defaults, so subclasses override only the events they handle.
     */
    override fun checkAddInvoice(check: Check, invoice: Invoice) {}
    override fun checkAddProduct(addProduct: AddProduct) {}
    override fun checkClear(clearCheckEventType: ClearCheckEventType) {}
    override fun checkUpdated(newCheck: Check) {}
    override fun refreshPage(refreshPageType: RefreshPageType) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        setDialogManager(SimpraDialogHelper(supportFragmentManager, this))
        setErrorHandler(simpraErrorHandler)
        // Added before super.onCreate so the observer is registered before the activity reaches
        // the created state.
        lifecycle.addObserver(BranchIsPassiveHandler(this))
        super.onCreate(savedInstanceState)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // The callback is optional, and when it is null nothing is forwarded.
        SimpraGmuPosCallbackManager.simpraGmuPosUserInteractionCallback?.apply {
            this.onUserInteraction()
        }
    }

    /**
     * Returns true when the permission is not yet granted, meaning it still has to be requested.
     */
    protected fun requiresPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads _getPresenter on every access and caches nothing.
     */
    val presenter: P get() = _getPresenter()
}
