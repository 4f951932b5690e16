package com.velmetor.android.simpra.gmu.pos.repository.token.model

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

/**
 * Serializable so the token pair can be passed in a Bundle or Intent; both tokens are mutable for
 * later refresh.
 */
data class TokenResponse(
    @c_2("access_token")
    var accessToken: String,
    @c_2("refresh_token")
    var refreshToken: String
) : Serializable
