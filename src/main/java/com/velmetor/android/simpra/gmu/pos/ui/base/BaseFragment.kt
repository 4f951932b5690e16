/*
 * Gives each fragment the app's dialog helper and error handler before the core fragment's
 * onViewCreated runs.
 */
package com.velmetor.android.simpra.gmu.pos.ui.base

import android.os.Bundle
import android.view.View

import base.core.android.mvp.ui.fragment.CoreFragment

import com.velmetor.android.simpra.gmu.pos.utils.SimpraDialogHelper
import com.velmetor.android.simpra.gmu.pos.utils.SimpraErrorHandler
import com.velmetor.android.simpra.gmu.pos.utils.SimpraErrorHandlerImp

abstract class BaseFragment : CoreFragment() {

    /**
     * Built on first use, and needs an attached activity at that moment.
     */
    private val simpraErrorHandler: SimpraErrorHandler by lazy {
        SimpraErrorHandlerImp(requireActivity().supportFragmentManager, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new dialog helper is created every time a view is created, and it is set before super
        // so the core fragment already has it.
        setDialogManager(SimpraDialogHelper(requireActivity().supportFragmentManager, requireContext()))
        setErrorHandler(simpraErrorHandler)
        super.onViewCreated(view, savedInstanceState)
    }
}
