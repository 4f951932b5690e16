package com.velmetor.android.simpra.gmu.pos.utils

import base.core.android.mvp.ui.ErrorHandler

/** A screen's error display. */
interface SimpraErrorHandler : ErrorHandler {

    /** Shows the error; onDismiss runs once the user has closed it. */
    fun handle(error: Throwable, onDismiss: () -> Unit)
}
