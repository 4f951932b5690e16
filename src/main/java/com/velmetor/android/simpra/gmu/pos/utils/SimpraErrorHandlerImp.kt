package com.velmetor.android.simpra.gmu.pos.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.repository.base.model.ApiErrorCode
import com.velmetor.android.simpra.gmu.pos.utils.extensions.mapToGmuPosError

/**
 * Maps an error to a GmuPosError, offers it to the host's SimpraGmuPosErrorCallback and, unless
 * the host handles it, shows it in an AlertDialog. An inactive branch also closes the module's
 * screens through BranchIsPassiveErrorReceiver.
 */
class SimpraErrorHandlerImp(
    private val fragmentManager: FragmentManager,
    private val context: Context
) : SimpraErrorHandler {

    /**
     * No follow-up action runs after the dialog closes.
     */
    override fun handleError(throwable: Throwable) = handle(throwable) {}

    override fun handle(error: Throwable, onDismiss: () -> Unit) {
        val (gmuPosError, serverMessage) = error.mapToGmuPosError()
        // The inactive-branch event goes out whether or not the host handles the error.
        if (gmuPosError.errorCode == ApiErrorCode.INACTIVE_BRANCH.errorCode) {
            BranchIsPassiveErrorReceiver.sendOnBranchIsPassiveEvent()
        }
        // The host returns true when it has shown the error itself.
        if (SimpraGmuPosCallbackManager.simpraGmuPosErrorCallback?.onGmuPosError(gmuPosError) == true) {
            // onDismiss still runs, just as if the user had closed a dialog.
            onDismiss()
            return
        }
        AlertDialogBuilder().apply {
            iconId = R.drawable.ic_dialog_error
            title = context.getString(R.string.simpra_gmu_pos_error)
            // The server's own message wins over the mapped one.
            message = serverMessage ?: gmuPosError.errorMessage
            positiveButtonText = context.getString(R.string.simpra_gmu_pos_ok)
            dismissListener = { onDismiss() }
        }.build().show(fragmentManager, AlertDialog::class.java.simpleName)
    }
}
