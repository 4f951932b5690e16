/*
 * Sets up the POS API client on top of BaseApiProvider, supplying the URL, interceptor, converter
 * and call-adapter providers. It also supplies an OkHttp builder with 20-second connect and read
 * timeouts. One shared instance is built from Prefs.baseUrl when the companion is first used.
 */
package com.velmetor.android.simpra.gmu.pos.api

import android.net.Uri
import base.library.android.network.api.common.BaseApiProvider
import com.velmetor.android.simpra.gmu.pos.repository.token.TokenAuthenticator
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import okhttp3.OkHttpClient
import okhttp3.CertificatePinner
import retrofit2.CallAdapter
import java.util.concurrent.TimeUnit

class GmuPosApiProvider(baseUrl: String?) : BaseApiProvider() {
    companion object {
        private const val CONNECT_TIME_OUT = 20L
        private const val READ_TIME_OUT = 20L

        private fun create(): GmuPosApiProvider {
            return GmuPosApiProvider(Prefs.baseUrl)
        }

        /**
         * Mutable so that recreate can replace it after preferences change. References read before
         * that keep pointing at the old provider.
         */
        var INSTANCE: GmuPosApiProvider = create()

        fun recreate() {
            INSTANCE = create()
        }
    }

    override val urlProvider = UrlProvider(baseUrl)
    override val interceptorProvider = InterceptorProvider()
    override val converterFactoryProvider = ConverterFactoryProvider()
    override val callAdapterFactory: CallAdapter.Factory? = null

    /**
     * Built on each access, so it reads Prefs each time. The token authenticator is added only
     * when the token is not external, and pinning is added only when a pinner exists.
     */
    override val okHttpClientBuilder: OkHttpClient.Builder?
        get() {
            return super.okHttpClientBuilder
                ?.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                ?.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                ?.also { builder ->
                    if (!Prefs.tokenExternal) {
                        builder.authenticator(TokenAuthenticator())
                    }
                    val certificatePinner = createCertificatePinner()
                    if (certificatePinner != null) {
                        builder.certificatePinner(certificatePinner)
                    }
                }
        }

    /**
     * Gives null for a null or empty hash list, so no pinning is applied. Otherwise each hash is
     * pinned to the host of urlProvider.url with a sha256/ prefix, e.g. abc becomes sha256/abc.
     * The URL must have a host, or !! throws.
     */
    private fun createCertificatePinner(): CertificatePinner? {
        val hashList = Prefs.sslCertificatePinningHashList
        return if (hashList.isNullOrEmpty()) {
            null
        } else {
            CertificatePinner.Builder()
                .add(
                    Uri.parse(urlProvider.url).host!!,
                    *hashList.map { "sha256/$it" }.toTypedArray()
                )
                .build()
        }
    }
}
