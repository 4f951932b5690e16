/*
 * Abstract adapter for GmuAuthorizeCallback whose methods all have empty bodies, so a subclass
 * overrides only the authorization, OTP, loading or error events it handles.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.callback

import com.velmetor.android.simpra.gmu.callback.GmuAuthorizeCallback
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError

abstract class DefaultGmuSdkAuthorizeCallback : GmuAuthorizeCallback {

    override fun authorizationDone() {}

    override fun otpRequired(phoneNumber: String?) {}

    override fun otpCodeResent() {}

    override fun showLoading() {}

    override fun showError(gmuError: GmuError) {}

    override fun hideLoading() {}
}
