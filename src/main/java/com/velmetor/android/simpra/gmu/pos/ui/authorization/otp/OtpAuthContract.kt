/*
 * Pairs the OTP sheet with its presenter: the view shows countdown text and handles completion,
 * while the presenter starts the timer, submits the code and resends it.
 */
package com.velmetor.android.simpra.gmu.pos.ui.authorization.otp

import com.velmetor.android.simpra.gmu.pos.ui.base.BasePresenter
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseView

interface OtpAuthContract {
    interface View : BaseView {
        fun timeUpdated(time: String)
        fun authorizationDone()
    }

    interface Presenter : BasePresenter<View> {
        fun startTimer()
        fun authGmuWithOtp(otpCode: String)
        fun resentOtpCode()
    }

}
