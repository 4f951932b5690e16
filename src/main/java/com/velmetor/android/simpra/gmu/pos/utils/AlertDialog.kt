/*
 * Shows a dialog fragment with an optional title, message, up to three text buttons, a close
 * button and an icon, all read from its arguments bundle. The companion's newInstance packs every
 * value into that bundle, and the lazy properties read them back when initViews runs. Click
 * handlers and the dismiss listener are plain fields that the caller sets after creating the
 * fragment. Each button runs its handler and then dismisses, which reaches onDismiss and so the
 * dismiss listener.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.DialogAppAlertBinding
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseDialogFragment
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class AlertDialog : BaseDialogFragment() {

    override val binding: DialogAppAlertBinding by viewBinding(DialogAppAlertBinding::inflate)

    override val themeRes: Int = R.style.Theme_AlertDialog
    override val dimAmount = 0.6f
    override val layoutId: Int?
        get() = R.layout.dialog_app_alert

    /**
     * Each lazy value is read from arguments on first use, which happens in initViews, so
     * arguments must already be set by then.
     */
    private val title: String? by lazy { arguments?.getString(EXTRA_TITLE) }
    private val message: String? by lazy { arguments?.getString(EXTRA_MESSAGE) }
    private val positiveButtonText: String? by lazy { arguments?.getString(EXTRA_POSITIVE_BUTTON_TEXT) }
    private val negativeButtonText: String? by lazy { arguments?.getString(EXTRA_NEGATIVE_BUTTON_TEXT) }
    private val neutralButtonText: String? by lazy { arguments?.getString(EXTRA_NEUTRAL_BUTTON_TEXT) }
    private val iconId: Int? by lazy { arguments?.getInt(EXTRA_ICON_ID) }
    /**
     * Falls back to true only when there is no arguments bundle at all; for a bundle without the
     * key, getBoolean gives false, but newInstance always writes it.
     */
    private val cancelable: Boolean by lazy { arguments?.getBoolean(EXTRA_CANCELABLE) ?: true }


    /**
     * These handlers live in fields rather than in the bundle, so they must be assigned on the
     * instance returned by newInstance.
     */
    internal var positiveButtonClick: (() -> Unit)? = null
    internal var negativeButtonClick: (() -> Unit)? = null
    internal var neutralButtonClick: (() -> Unit)? = null
    internal var closeButtonClick: (() -> Unit)? = null
    internal var dismissListener: (() -> Unit)? = null

    /**
     * Sets the theme style as the window animation on every call and then returns the superclass
     * dialog unchanged.
     */
    override fun getDialog(): Dialog? {
        val dialog = super.getDialog()
        dialog?.window?.setWindowAnimations(R.style.Theme_AlertDialog)
        return dialog
    }

    override fun initViews(view: View) {

        // Each text view or button is hidden when its text is null or empty; for example, a null
        // neutral text leaves only the positive and negative buttons visible.
        binding.apply {
            textViewDialogTitle.text = title
            textViewDialogTitle.visibility =
                if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE

            textViewDialogMessage.text = message
            textViewDialogMessage.visibility =
                if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE

            textViewPositive.text = positiveButtonText
            textViewPositive.visibility =
                if (TextUtils.isEmpty(positiveButtonText)) View.GONE else View.VISIBLE
            // The handler runs before dismiss, so a click fires the button handler first and the
            // dismiss listener second, through onDismiss.
            textViewPositive.setDelayedOnClickListener {
                positiveButtonClick?.invoke()
                dismiss()
            }

            textViewNegative.text = negativeButtonText
            textViewNegative.visibility =
                if (TextUtils.isEmpty(negativeButtonText)) View.GONE else View.VISIBLE
            textViewNegative.setDelayedOnClickListener {
                negativeButtonClick?.invoke()
                dismiss()
            }

            textViewNeutral.text = neutralButtonText
            textViewNeutral.visibility =
                if (TextUtils.isEmpty(neutralButtonText)) View.GONE else View.VISIBLE
            textViewNeutral.setDelayedOnClickListener {
                neutralButtonClick?.invoke()
                dismiss()
            }

            dialogCloseButton.setDelayedOnClickListener {
                closeButtonClick?.invoke()
                dismiss()
            }

            // -1 is what newInstance stores when no icon id is given; in that case the layout's
            // own image is kept.
            if (iconId != -1)
                imageViewDialogIcon.setImageResource(iconId!!)
        }
        // Set after the views are built, from the bundled flag, so back presses and outside taps
        // follow the caller's choice.
        isCancelable = cancelable
    }

    /**
     * Calls the listener before the superclass handles the dismissal, for button-driven dismissals
     * and cancellations alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.invoke()
        super.onDismiss(dialog)
    }

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        private const val EXTRA_POSITIVE_BUTTON_TEXT = "EXTRA_POSITIVE_BUTTON_TEXT"
        private const val EXTRA_NEGATIVE_BUTTON_TEXT = "EXTRA_NEGATIVE_BUTTON_TEXT"
        private const val EXTRA_NEUTRAL_BUTTON_TEXT = "EXTRA_NEUTRAL_BUTTON_TEXT"
        private const val EXTRA_ICON_ID = "EXTRA_ICON_ID"
        private const val EXTRA_CANCELABLE = "EXTRA_CANCELABLE"

        fun newInstance(
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            neutralButtonText: String?,
            iconId: Int?,
            cancelable: Boolean,
        ) = AlertDialog().apply {
            val bundle = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putString(EXTRA_MESSAGE, message)
                putString(EXTRA_POSITIVE_BUTTON_TEXT, positiveButtonText)
                putString(EXTRA_NEGATIVE_BUTTON_TEXT, negativeButtonText)
                putString(EXTRA_NEUTRAL_BUTTON_TEXT, neutralButtonText)
                // A null iconId is stored as -1 so initViews can tell that no icon was given.
                putInt(EXTRA_ICON_ID, iconId ?: -1)
                putBoolean(EXTRA_CANCELABLE, cancelable)
            }
            arguments = bundle
        }
    }
}
