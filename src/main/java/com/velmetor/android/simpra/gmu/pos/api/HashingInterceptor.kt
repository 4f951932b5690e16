package com.velmetor.android.simpra.gmu.pos.api

import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.utils.ModuleUtils
import ff.e0_2
import ff.f0_2
import ff.y_2
import uf.f_2

class HashingInterceptor : y_2 {

    /**
     * Writes the body into a fresh buffer and reads it back as a string, so the signature covers
     * exactly the bytes that are sent.
     */
    private fun requestBodyToString(requestBody: e0_2): String {
        val buffer = f_2()
        requestBody.g(buffer)
        return buffer.e0()
    }

    override fun intercept(chain: y_2.a_2): f0_2 {
        var request = chain.b()
        val requestBuilder = request.h()
        val url = request.j().toString()

        // Payment requests are signed with an HMAC of their body when a hashing key is configured.
        if (url.contains("agent/payment")) {
            val key = Prefs.hashingPrivateKey
            if (!key.isNullOrEmpty()) {
                // If the body is missing or hashing returns null, the request goes out without a
                // Signature header.
                run {
                    val body = request.a()?.let { requestBodyToString(it) } ?: return@run
                    val hash = ModuleUtils.generateHashWithHmac256(body, key) ?: return@run
                    requestBuilder.a("Signature", hash)
                }
            }
        }

        request = requestBuilder.b()
        return chain.e(request)
    }

}
