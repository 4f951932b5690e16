package com.velmetor.android.simpra.gmu.pos.repository.token.usecase

import di.RepositoryCreator as c_2

import com.velmetor.android.simpra.gmu.pos.repository.token.TokenRepository
import com.velmetor.android.simpra.gmu.pos.repository.token.model.TokenResponse

import usecase.UseCase as b_2

class AuthorizeGmuPos : b_2<TokenResponse, AuthorizeGmuPos.Params>() {

    private val repository: TokenRepository by c_2(TokenRepository::class)

    /**
     * Params must not be null; a call without them throws before any token request is made.
     */
    override suspend fun buildUseCase(params: Params?): TokenResponse {
        return repository.getToken(params!!.userName, params.password)
    }

    /**
     * Credentials are passed unchanged to the repository's getToken.
     */
    data class Params(
        val userName: String,
        val password: String
    )
}
