/*
 * showLoading adds a new ProgressDialog through showDialogNow, and hideLoading looks it up by its
 * class name tag.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import base.core.android.mvp.ui.DialogManager
import com.velmetor.android.simpra.gmu.pos.utils.extensions.showDialogNow
import com.velmetor.android.simpra.gmu.pos.view.ProgressDialog

/**
 * A screen's loading display: one ProgressDialog at a time in the given fragment manager.
 */
class SimpraDialogHelper(
    private val fragmentManager: FragmentManager,
    @Suppress("unused") context: Context
) : DialogManager {

    override fun showLoading() {
        fragmentManager.showDialogNow(ProgressDialog.newInstance())
    }

    /**
     * Does nothing when no dialog is found; dismissAllowingStateLoss lets the dismiss run even
     * after the state has been saved.
     */
    override fun hideLoading() {
        (fragmentManager.findFragmentByTag(ProgressDialog::class.java.simpleName) as? ProgressDialog)
            ?.dismissAllowingStateLoss()
    }
}
