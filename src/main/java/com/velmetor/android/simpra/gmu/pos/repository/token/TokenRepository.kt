/*
 * Requests an access token for the realm chosen by the GMU setting and caches it in Prefs;
 * TokenAuthenticator calls this to refresh credentials.
 */
package com.velmetor.android.simpra.gmu.pos.repository.token

import com.velmetor.android.simpra.gmu.pos.api.ApiConstants
import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository
import com.velmetor.android.simpra.gmu.pos.repository.token.model.TokenResponse
import com.velmetor.android.simpra.gmu.pos.utils.Prefs

class TokenRepository : BaseRepository() {

    private val service by ServiceCreator(TokenService::class, false)

    suspend fun getToken(username : String?, password : String?) : TokenResponse {
        // Cleared first, so if the request below throws, no stale token remains in Prefs.
        Prefs.accessToken = null // Clear access token
        // The enableGmu flag picks one of two realm constants from ApiConstants.
        val realm = if (Prefs.enableGmu) ApiConstants.GMU_POS_KEYCLOAK_REALM else ApiConstants.NON_GMU_POS_KEYCLOAK_REALM
        // apply stores the new token and still returns the full response to the caller.
        return service.getToken(realm, username, password).apply {
            Prefs.accessToken = this.accessToken
        }
    }
}
