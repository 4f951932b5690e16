/*
 * Provides a base for bottom-sheet fragments in which subclasses override the style, theme, window
 * animation and dim amount. The style and theme are applied in onCreate, and the dim and animation
 * are applied to the window in onStart. show adds the fragment with a commit that tolerates state
 * loss and does nothing if the fragment is already added. onCreateDialog returns a
 * BottomSheetDialog whose setCancelable override forces the expanded state whatever the caller
 * passes.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import base.core.android.mvp.ui.fragment.CoreBottomSheetFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.velmetor.android.simpra.gmu.pos.R

abstract class BaseBottomSheet : CoreBottomSheetFragment() {

    open val style: Int = DialogFragment.STYLE_NORMAL
    open val themeRes = R.style.BottomSheetStyle
    open val windowAnimation = R.style.SimpraGmuPosModuleFadeAnimation
    open val dimAmount = 0.4f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog, because the dialog reads the theme when
        // it is built.
        setStyle(style, themeRes)
    }

    override fun onStart() {
        // The !! throws if no dialog or window exists when the fragment starts.
        dialog?.window!!.let {
            val params = it.attributes
            params.dimAmount = dimAmount
            // FLAG_DIM_BEHIND is added to the existing flags so that dimAmount takes effect.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.attributes = params
        }
        setDialogAnimation(dialog)
        super.onStart()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second call while the fragment is already added returns early, so the fragment is
        // never added twice.
        if (isAdded) return
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // This commit is allowed after the host has saved its state, and any exception is
            // printed and then swallowed.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDialogAnimation(dialog: Dialog?) {
        dialog?.window!!.attributes.windowAnimations =
            windowAnimation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme holds the value that setStyle set in onCreate.
        return object : BottomSheetDialog(requireContext(), theme) {
            // The sheet always opens expanded and can never be made cancelable.
            override fun setCancelable(cancelable: Boolean) {
                behavior.setSkipCollapsed(true)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                super.setCancelable(false)
            }
        }
    }
}
