/*
 * Use case that ignores its Unit parameter and returns the branch configuration straight from
 * BranchConfigRepository, which it obtains through the RepositoryCreator delegate.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.configs.BranchConfigRepository
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.BranchConfig

import usecase.UseCase

class GetBranchConfig : UseCase<BranchConfig, Unit>() {

    private val repository: BranchConfigRepository by RepositoryCreator(BranchConfigRepository::class)

    override suspend fun buildUseCase(parameter: Unit?): BranchConfig {
        // No caching or mapping happens here, so each run asks the repository again.
        return repository.getBranchConfig()
    }
}
