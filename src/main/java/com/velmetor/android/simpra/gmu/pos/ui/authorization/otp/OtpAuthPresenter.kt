/*
 * Runs the one-time-code login screen. It sends the entered code to the SDK authorization use case
 * and then shows a two-minute countdown as mm:ss text on the view. Both use cases are built lazily
 * on their first call. One timer instance serves both startTimer and a successful resend.
 */
package com.velmetor.android.simpra.gmu.pos.ui.authorization.otp

import android.os.CountDownTimer

import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.InitAndAuthorizeGmuSdk
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.ResendOtpCode
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter

class OtpAuthPresenter : BaseAbstractPresenter<OtpAuthContract.View>(),
    OtpAuthContract.Presenter {
    private val initAndAuthorizeGmuSdk by lazy {
        InitAndAuthorizeGmuSdk()
    }
    private val resendOtpCode by lazy {
        ResendOtpCode()
    }

    override fun authGmuWithOtp(otp: String) {
        // Only success is handled here, and it tells the view that authorization is done; the code
        // goes into Params unchanged.
        initAndAuthorizeGmuSdk(this, init = {
            onSuccess {
                view { authorizationDone() }
            }
            params(InitAndAuthorizeGmuSdk.Params(otp))
        })
    }

    /**
     * Runs for 120000 ms in total and ticks every 1000 ms.
     */
    private val timer: CountDownTimer = object : CountDownTimer(120000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds remaining, with the fraction dropped; for example, 95000 ms gives 95,
            // which shows as 01:35 (95 % 60 = 35 and 95 / 60 = 1, zero-padded).
            val elapsedSeconds = millisUntilFinished / 1000
            val seconds =
                (if (elapsedSeconds % 60 < 10) "0" else "") + elapsedSeconds % 60
            // The % 60 would wrap only after an hour, which a 120-second timer never reaches.
            val minutes =
                (if (elapsedSeconds / 60 % 60 >= 10) "" else "0") + elapsedSeconds / 60 % 60
            val timeUpdated = "$minutes:$seconds"
            view {
                this.timeUpdated(timeUpdated)
            }
        }

        override fun onFinish() {
            // Set explicitly because the last tick may report a value above zero.
            val timeUpdated = "00:00"
            view {
                this.timeUpdated(timeUpdated)
            }

        }
    }

    override fun startTimer() {
        // Cancelling first makes each call count down again from the full 120 seconds.
        timer.cancel()
        timer.start()
    }

    override fun resentOtpCode() {
        // The countdown restarts only after a resend succeeds.
        resendOtpCode(this, init = {
            onSuccess {
                startTimer()
            }
        })
    }
}
