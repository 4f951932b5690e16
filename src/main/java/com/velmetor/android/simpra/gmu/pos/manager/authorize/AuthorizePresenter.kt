/*
 * Signs the point-of-sale user in through a use case and, on success, reads a user-management flag
 * from the access token's payload, tells the view, and stores the credentials in Prefs. It then
 * starts three configuration use cases, each writing its result into Prefs.
 */
package com.velmetor.android.simpra.gmu.pos.manager.authorize

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.velmetor.android.simpra.gmu.pos.manager.base.BaseAbstractManagerPresenter
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.SyncPaymentButtons
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.BranchConfig
import com.velmetor.android.simpra.gmu.pos.repository.configs.usecase.GetBranchConfig
import com.velmetor.android.simpra.gmu.pos.repository.configs.usecase.GetUnitTypes
import com.velmetor.android.simpra.gmu.pos.repository.token.model.AccessTokenBody
import com.velmetor.android.simpra.gmu.pos.repository.token.usecase.AuthorizeGmuPos
import com.velmetor.android.simpra.gmu.pos.utils.JWTUtils
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.orFalse
import com.velmetor.android.simpra.gmu.pos.utils.extensions.gson
import java.io.UnsupportedEncodingException

class AuthorizePresenter : BaseAbstractManagerPresenter<AuthorizeContract.Manager>(), AuthorizeContract.Presenter {

    /**
     * Each use case is built lazily, on its first call.
     */
    private val authorizeGmuPosUseCase: AuthorizeGmuPos by lazy { AuthorizeGmuPos() }
    private val getBranchConfigUseCase: GetBranchConfig by lazy { GetBranchConfig() }
    private val getUnitTypesUseCase: GetUnitTypes by lazy { GetUnitTypes() }
    private val syncPaymentButtonsUseCase: SyncPaymentButtons by lazy { SyncPaymentButtons() }

    override fun authorizeGmuPos(userName: String, password: String) {
        authorizeGmuPosUseCase(this) {
            onSuccess {
                // Decodes the payload part of the JWT access token
                val jwtAccessTokenBody: AccessTokenBody? = try {
                    // The token is split on dots, and index 1 (the second part, the payload) is
                    // handed to JWTUtils.getJson.
                    val json = JWTUtils.getJson(it.accessToken.split(".").toTypedArray()[1])
                    // An empty or null decoded payload skips parsing and yields a null body.
                    val tokenBody: AccessTokenBody? = if (json.isNullOrEmpty()) {
                        null
                    } else {
                        try {
                            // Any Gson parse error is logged and turns into a null body instead of
                            // ending the success handler.
                            gson.fromJson<AccessTokenBody>(json, object : TypeToken<AccessTokenBody>() {}.type)
                        } catch (e: Exception) {
                            Log.e("GSON", "Json parse error", e)
                            null
                        }
                    }
                    tokenBody
                } catch (e: UnsupportedEncodingException) {
                    null
                }
                // The flag comes from orFalse on a value that is null when any decoding step
                // failed.
                val isUserManagerActive = jwtAccessTokenBody?.isUserManagementActive.orFalse
                // The view is notified before the credentials are saved and the configuration
                // fetches start.
                view { gmuPosAuthDone(isUserManagerActive) }
                Prefs.username = userName
                Prefs.password = password
                getConfigurations()
            }
            params(AuthorizeGmuPos.Params(userName, password))
        }
    }

    override fun getConfigurations() {
        // The three fetches are started one after another, and nothing here waits for one to
        // finish before the next.
        getBranchConfig()
        getUnitTypes()
        syncPaymentButtons()
    }

    private fun getBranchConfig() {
        getBranchConfigUseCase(this) {
            onSuccess { config: BranchConfig ->
                Prefs.shouldLastOpenOrderContinue = config.shouldLastOpenOrderContinue
            }
        }
    }

    private fun getUnitTypes() {
        getUnitTypesUseCase(this) {
            onSuccess { unitTypes ->
                Prefs.unitTypeList = unitTypes.map { it.unit }
            }
        }
    }

    private fun syncPaymentButtons() {
        // The configuration block is empty, so no success handler acts on the sync's result.
        syncPaymentButtonsUseCase(this) {}
    }

}
