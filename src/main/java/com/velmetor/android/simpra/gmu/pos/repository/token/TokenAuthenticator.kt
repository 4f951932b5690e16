/*
 * OkHttp calls this when a response demands authentication; it fetches a fresh token with the
 * stored credentials and rebuilds the failed request with a Bearer header.
 */
package com.velmetor.android.simpra.gmu.pos.repository.token

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator : Authenticator {

    private val repository by RepositoryCreator<TokenRepository>()

    override fun authenticate(route: Route?, response: Response): Request? {
        // runBlocking bridges OkHttp's synchronous callback to the suspending repository, blocking
        // the network thread until the token arrives.
        return runBlocking {
            return@runBlocking try {
                val result = repository.getToken(Prefs.username, Prefs.password)
                response.request
                    .newBuilder()
                    .header("Authorization", "Bearer ${result.accessToken}")
                    .build()
            } catch (e: Exception) {
                // Returning null makes OkHttp stop retrying and deliver the original failed
                // response.
                null
            }
        }
    }
}
