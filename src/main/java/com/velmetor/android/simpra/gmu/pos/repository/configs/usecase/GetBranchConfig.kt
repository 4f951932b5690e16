package com.velmetor.android.simpra.gmu.pos.repository.configs.usecase

import di.InjectDelegate

import com.velmetor.android.simpra.gmu.pos.repository.configs.BranchConfigRepository
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.BranchConfig

import base.UseCase

/**
 * Takes no parameter and returns the branch configuration exactly as the repository gives it.
 */
class GetBranchConfig : UseCase<BranchConfig, Unit>() {

    private val repository: BranchConfigRepository by InjectDelegate(BranchConfigRepository::class)

    override suspend fun buildUseCase(parameter: Unit): BranchConfig {
        return repository.getBranchConfig()
    }
}
