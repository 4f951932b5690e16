/*
 * Loading dialog that cannot be cancelled, built on BaseDialogFragment, supplying its layout,
 * theme, 0.4 dim and fade animation through overridden properties; create it with newInstance.
 */
package com.velmetor.android.simpra.gmu.pos.view

import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseDialogFragment

class ProgressDialog : BaseDialogFragment() {

    override fun initViews(view: View) {
        // Back presses and outside touches cannot dismiss it, so whoever shows it must dismiss it.
        isCancelable = false
    }

    override val dimAmount: Float
        get() = 0.4f

    override val layoutId: Int?
        get() = R.layout.simpra_gmu_pos_layout_progress_dialog

    override val style: Int
        get() = 0

    override val themeRes: Int
        get() = R.style.Theme_LoadingDialogTheme

    override val windowAnimation: Int
        get() = R.style.SimpraGmuPosModuleFadeAnimation

    companion object {
        fun newInstance(): ProgressDialog {
            return ProgressDialog()
        }
    }
}
