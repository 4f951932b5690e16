/*
 * Applies the same setup as the bottom-sheet base, but to a frameless dialog with a default dim of
 * 0.8. The style and theme are set in onCreate, the window dim and animation in onStart, and show
 * adds the fragment once with a commit that tolerates state loss.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import base.core.android.mvp.ui.fragment.CoreDialogFragment

import com.velmetor.android.simpra.gmu.pos.R

abstract class BaseDialogFragment : CoreDialogFragment() {

    open val style = DialogFragment.STYLE_NO_FRAME
    open val themeRes = R.style.Theme_AlertDialogFragment
    open val windowAnimation = R.style.SimpraGmuPosDefaultAnimation
    open val dimAmount = 0.8f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is created so that the style and theme apply to it.
        setStyle(style, themeRes)
    }

    override fun onStart() {
        // The !! throws if the dialog or its window is missing at start.
        dialog?.window!!.let {
            val params = it.attributes
            params.dimAmount = dimAmount
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.attributes = params
        }
        // The animation resource is written into the window attributes before super.onStart shows
        // the dialog.
        setDialogAnimation(dialog)
        super.onStart()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // An already added fragment is not added again.
        if (isAdded) return
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Errors during the transaction are printed and swallowed, so the dialog may silently
            // fail to appear.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDialogAnimation(dialog: Dialog?) {
        dialog?.window!!.attributes.windowAnimations =
            windowAnimation
    }
}
