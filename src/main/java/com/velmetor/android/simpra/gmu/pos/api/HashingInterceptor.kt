/*
 * Signs requests whose URL contains agent/payment by adding a Signature header. The header holds
 * the HMAC that ModuleUtils produces from the UTF-8 body and Prefs.hashingPrivateKey. Any other
 * request passes through unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.api

import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.utils.ModuleUtils
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Interceptor
import okio.Buffer

class HashingInterceptor : Interceptor {

    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8 text for hashing.
     */
    private fun requestBodyToString(requestBody: RequestBody): String {
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        return buffer.readUtf8()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBuilder = request.newBuilder()
        val url = request.url.toString()

        // Payment requests are signed with an HMAC of their body when a hashing key is configured.
        if (url.contains("agent/payment")) {
            val key = Prefs.hashingPrivateKey
            if (!key.isNullOrEmpty()) {
                // return@run leaves only this block, so a missing body or a null hash skips the
                // header while the request still proceeds.
                run {
                    val body = request.body?.let { requestBodyToString(it) } ?: return@run
                    val hash = ModuleUtils.generateHashWithHmac256(body, key) ?: return@run
                    requestBuilder.header("Signature", hash)
                }
            }
        }

        request = requestBuilder.build()
        return chain.proceed(request)
    }

}
