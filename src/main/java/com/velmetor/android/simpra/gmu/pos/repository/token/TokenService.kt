/*
 * Declares the Retrofit call that posts a form-encoded password grant to a realm's OpenID Connect
 * token endpoint and parses the reply as a TokenResponse.
 */
package com.velmetor.android.simpra.gmu.pos.repository.token

import com.velmetor.android.simpra.gmu.pos.api.ApiConstants
import com.velmetor.android.simpra.gmu.pos.repository.token.model.TokenResponse
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface TokenService {
    /**
     * Callers normally pass only realm, username and password; the other fields use defaults
     * evaluated on each call, with client values read from Prefs and replaced by fixed strings
     * when null, and Retrofit omits any null field.
     */
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    suspend fun getToken(@Path("realm") realm: String,
                         @Field("username") username : String?,
                         @Field("password") password : String?,
                         @Field("grant_type") grantType : String = ApiConstants.GRANT_TYPE_PASSWORD,
                         @Field("client_id") clientId : String = Prefs.clientId ?: "CLIENT_ID_PLACEHOLDER",
                         @Field("client_secret") clientSecret : String = Prefs.clientSecret ?: "CLIENT_SECRET_PLACEHOLDER"): TokenResponse
}
