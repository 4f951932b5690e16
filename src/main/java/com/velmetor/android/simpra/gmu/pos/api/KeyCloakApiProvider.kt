/*
 * Configures the client for the authentication server at Prefs.authenticationUrl. It reuses the
 * shared interceptors and converters, sets 20-second connect and read timeouts, and pins the
 * host's certificates when hashes are stored. One instance is shared through the companion and
 * rebuilt on demand.
 */
package com.velmetor.android.simpra.gmu.pos.api

import android.net.Uri
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import base.library.android.network.api.common.BaseApiProvider
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import java.util.concurrent.TimeUnit

class KeyCloakApiProvider(url: String?) : BaseApiProvider() {
    override val urlProvider = UrlProvider(url)

    override val interceptorProvider = InterceptorProvider()

    override val converterFactoryProvider = ConverterFactoryProvider()

    override val callAdapterFactory: CallAdapter.Factory? = null

    /**
     * Returns null, so no pinning is applied, when the hash list is missing or empty. Otherwise
     * every hash is pinned to the URL's host, e.g. hash "abc" becomes "sha256/abc".
     */
    private fun createCertificatePinner(): CertificatePinner? {
        val pinningHashes: List<String> = Prefs.sslCertificatePinningHashList ?: return null
        if (pinningHashes.isEmpty()) return null
        return CertificatePinner.Builder().let { builder ->
            val host = Uri.parse(urlProvider.url).host!!
            builder.add(
                host,
                *pinningHashes.map { "sha256/$it" }.toTypedArray()
            )
            builder.build()
        }
    }

    /**
     * The pins are re-read from Prefs on every access to this builder.
     */
    override val okHttpClientBuilder: OkHttpClient.Builder?
        get() = super.okHttpClientBuilder
            ?.connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
            ?.readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
            ?.apply {
                createCertificatePinner()?.let {
                    certificatePinner(it)
                }
            }

    companion object {
        private const val CONNECT_TIME_OUT = 20L
        private const val READ_TIME_OUT = 20L
        /**
         * Created when the companion first loads, using the URL stored at that time.
         */
        var INSTANCE = create()

        private fun create(): KeyCloakApiProvider {
            return KeyCloakApiProvider(Prefs.authenticationUrl)
        }

        /**
         * Call after the stored URL or pin hashes change, so that later service creations pick up
         * the new settings.
         */
        fun recreate() {
            INSTANCE = create()
        }
    }
}
