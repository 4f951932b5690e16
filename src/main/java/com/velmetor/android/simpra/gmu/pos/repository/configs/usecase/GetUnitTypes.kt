/*
 * Use case that fetches all unit types from BranchConfigRepository and returns only those whose
 * status is Enabled.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs.usecase

import di.RepositoryCreator

import com.velmetor.android.simpra.gmu.pos.repository.configs.BranchConfigRepository
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.UnitTypeResponse
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.UnitTypeStatusResponse

import usecase.UseCase

class GetUnitTypes : UseCase<List<UnitTypeResponse>, Unit>() {

    private val repository: BranchConfigRepository by RepositoryCreator(BranchConfigRepository::class)

    /**
     * Other statuses are dropped, so units A (Enabled) and B (any other status) yield [A]; if no
     * unit is enabled, the result is an empty list.
     */
    override suspend fun buildUseCase(parameter: Unit?): List<UnitTypeResponse> =
        repository.getUnitTypes().unitTypes.filter { it.status == UnitTypeStatusResponse.Enabled }
}
