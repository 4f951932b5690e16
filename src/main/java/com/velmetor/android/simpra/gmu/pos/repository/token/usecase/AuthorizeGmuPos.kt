/*
 * Use case that gets a TokenResponse for a user name and password by delegating to
 * TokenRepository.getToken, with the repository obtained through the RepositoryCreator property
 * delegate.
 */
package com.velmetor.android.simpra.gmu.pos.repository.token.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.token.TokenRepository
import com.velmetor.android.simpra.gmu.pos.repository.token.model.TokenResponse

import usecase.UseCase

class AuthorizeGmuPos : UseCase<TokenResponse, AuthorizeGmuPos.Params>() {

    private val repository: TokenRepository by RepositoryCreator(TokenRepository::class)

    override suspend fun buildUseCase(params: Params?): TokenResponse {
        // Params is required: calling with null params throws NullPointerException at the !!
        // before the repository is reached.
        return repository.getToken(params!!.userName, params.password)
    }

    data class Params(
        val userName: String,
        val password: String
    )
}
