/*
 * Use case that returns the repository's last open check id unchanged; a null passes through to
 * the caller, and the Unit parameter is unused.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.configs.BranchConfigRepository

import usecase.UseCase

class GetLastOpenCheckId : UseCase<String?, Unit>() {

    private val repository: BranchConfigRepository by RepositoryCreator(BranchConfigRepository::class)

    override suspend fun buildUseCase(parameter: Unit?): String? {
        return repository.getLastOpenCheckId()
    }
}
