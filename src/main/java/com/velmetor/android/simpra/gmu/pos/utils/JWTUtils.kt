package com.velmetor.android.simpra.gmu.pos.utils

import android.util.Base64

object JWTUtils {

    /**
     * Decodes one part of a JWT (base64url, padding optional) into its JSON text.
     */
    fun getJson(strEncoded: String): String? {
        // Malformed base64 throws IllegalArgumentException rather than returning null.
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charsets.UTF_8)
    }
}
