/*
 * Keeps stored login to one mode, credentials or an external access token, resetting the
 * repository's init and auth status on each switch.
 */
package com.velmetor.android.simpra.gmu.pos.manager.authorize

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.utils.Prefs

object AuthorizePreferences {

    fun setAccessToken(accessToken: String) {
        GmuRepository.resetInitAndAuthStatus()
        Prefs.username = null
        Prefs.password = null
        Prefs.accessToken = accessToken
        Prefs.tokenExternal = true
    }

    fun setCredentials(username: String, password: String) {
        // Drops any stored token first so the credentials replace it.
        clear()
        Prefs.username = username
        Prefs.password = password
    }

    fun clear() {
        GmuRepository.resetInitAndAuthStatus()
        Prefs.accessToken = null
        Prefs.tokenExternal = false
    }
}
