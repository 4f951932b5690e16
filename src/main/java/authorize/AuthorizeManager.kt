/*
 * Logs a user in through GmuApiClient and splits the outcome three ways: authorizationDone once
 * the tokens and credentials are stored in GmuPreferences, otpRequired when the server reports
 * that it sent or resent an SMS code, and showError for any other failure. resendOtpCode asks for
 * a fresh code using only the user name and password, then reports otpCodeResent. Every result
 * goes to gmuAuthorizeCallback, which must be set before a call for the caller to hear anything.
 */
package authorize

import com.velmetor.android.simpra.gmu.cache.PreferenceKey
import com.velmetor.android.simpra.gmu.callback.GmuAuthorizeCallback
import com.velmetor.android.simpra.gmu.repository.base.GmuApiClient
import com.velmetor.android.simpra.gmu.repository.base.LoginRequest
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import preferences.GmuPreferences

/** Logs in to the GMU server (with an SMS code when the user needs one) and keeps the tokens. */
class AuthorizeManager {
    var gmuAuthorizeCallback: GmuAuthorizeCallback? = null

    /** personelNo carries the SMS code and terminalMacAddress the client version, as the POS passes them. */
    fun authorize(
        userName: String, password: String, employeeName: String, hashingAppId: String,
        personelNo: String?, terminalMacAddress: String?
    ) {
        val request = LoginRequest(userName, password, employeeName, hashingAppId, personelNo, terminalMacAddress)
        // The two OTP error types mean a code is on its way, so they go to otpRequired with the
        // phone number from the error body, which is null when there is no body.
        GmuApiClient.request(gmuAuthorizeCallback, { login(request) }, onError = { error ->
            val codeSent = error.errorType == ErrorType.OTP_CODE_SENT_AS_SMS ||
                error.errorType == ErrorType.OTP_CODE_EXPIRED_AND_RESENT_AS_SMS
            if (codeSent) this?.otpRequired(error.errorBody?.phoneNumber) else this?.showError(error)
        }) { login ->
            GmuPreferences.put(PreferenceKey.ACCESS_TOKEN, login.accessToken)
            GmuPreferences.put(PreferenceKey.REFRESH_TOKEN, login.refreshToken)
            GmuPreferences.put(PreferenceKey.COMPANY_TAX_NO, login.companyTaxNo)
            GmuPreferences.put(PreferenceKey.USERNAME, userName)
            GmuPreferences.put(PreferenceKey.PASSWORD, password)
            // Runs only after all five values are stored, so the callback can already read the new
            // tokens from GmuPreferences.
            this?.authorizationDone()
        }
    }

    fun resendOtpCode(userName: String, password: String) =
        GmuApiClient.request(gmuAuthorizeCallback, { resendOtp(LoginRequest(userName, password)) }) { this?.otpCodeResent() }
}
