/*
 * Gson-mapped pair of access and refresh tokens read from JSON keys access_token and
 * refresh_token, also Java-Serializable.
 */
package com.velmetor.android.simpra.gmu.pos.repository.token.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TokenResponse(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("refresh_token")
    var refreshToken: String
) : Serializable
