/*
 * Shows a bottom sheet in which the user types an OTP into a PinView and submits it to the
 * presenter. The phone number passed to newInstance appears in the description. The presenter
 * pushes countdown text through timeUpdated. On success, authorizationDone runs the listener set
 * with setOnAuthDoneWithOtpListener and dismisses the sheet. The submit button is enabled only
 * while the pin has six characters.
 */
package com.velmetor.android.simpra.gmu.pos.ui.authorization.otp

import android.os.Bundle
import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.databinding.BottomSheetOtpCodeBinding
import com.velmetor.android.simpra.gmu.pos.ui.authorization.PinView
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseMvpBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialogBuilder
import com.velmetor.android.simpra.gmu.pos.utils.extensions.setDelayedOnClickListener
import com.velmetor.android.common.core.binding.view.viewBinding

class OtpAuthBottomSheet : BaseMvpBottomSheet<OtpAuthContract.View, OtpAuthContract.Presenter>(),
    OtpAuthContract.View {

    companion object {
        /**
         * The phone number is kept in arguments, which Fragment keeps across recreation, so
         * initViews can still read it.
         */
        fun newInstance(phoneNumber: String) = OtpAuthBottomSheet().apply {
            arguments = Bundle().apply {
                putString(EXTRA_PHONE_NUMBER, phoneNumber)
            }
        }

        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
    }

    override val binding: BottomSheetOtpCodeBinding by viewBinding(
        BottomSheetOtpCodeBinding::inflate
    )

    private var onAuthDoneWithOtpListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, so the timer starts once per fragment instance rather than each
        // time the view is created.
        presenter.startTimer()
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setOnAuthDoneWithOtpListener(block: () -> Unit): OtpAuthBottomSheet {
        onAuthDoneWithOtpListener = block
        return this
    }

    override fun initViews(view: View) {
        // Back presses and outside taps do not close the sheet, so closing depends on
        // authorizationDone.
        isCancelable = false
        binding.textViewTitle.text = getString(R.string.simpra_gmu_pos_otp_bottom_sheet_title)
        binding.textViewDescription.text = getString(
            R.string.simpra_gmu_pos_otp_bottom_sheet_description,
            arguments?.getString(EXTRA_PHONE_NUMBER)
        )

        binding.textViewResentOtpCode.setOnClickListener {
            presenter.resentOtpCode()
        }

        binding.buttonAddNewTax.setDelayedOnClickListener {
            // Reads the pin from the fields at click time, not from the callback values.
            val otpCode = binding.pinViewVerificationCode.pin
            presenter.authGmuWithOtp(otpCode)
        }

        binding.buttonClose.setDelayedOnClickListener {
            // Shows only a warning with an OK button; the sheet itself stays open.
            AlertDialogBuilder().apply {
                setIconId(R.drawable.ic_dialog_warning)
                setMessage(getString(R.string.simpra_gmu_pos_otp_bottom_dismiss_error))
                setPositiveButtonText(getString(R.string.simpra_gmu_pos_ok))
            }.build().run {
                show(parentFragmentManager, AlertDialog::class.java.simpleName)
            }
        }

        // Both callbacks apply the same six-character rule, so a delete that shortens the pin
        // disables the button again.
        binding.pinViewVerificationCode.setPinCallback(object : PinView.PinCallback {
            override fun onPinEntered(pin: String) {
                binding.buttonAddNewTax.isEnabled = pin.length == 6
            }

            override fun onPinDeleted(pin: String) {
                binding.buttonAddNewTax.isEnabled = pin.length == 6
            }

        })
    }

    override fun timeUpdated(time: String) {
        binding.textViewcountDownTimer.text = time
    }

    override fun authorizationDone() {
        // The listener runs before dismiss; if none was set, the sheet just closes.
        onAuthDoneWithOtpListener?.invoke()
        dismiss()
    }

    override fun providePresenter(): OtpAuthPresenter = OtpAuthPresenter()
}
