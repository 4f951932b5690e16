/*
 * Reads branch-level configuration from a remote service: the last open check id, the branch
 * config, and the unit types, each passed through from the service.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs

import com.velmetor.android.simpra.gmu.pos.api.ServiceCreator
import com.velmetor.android.simpra.gmu.pos.repository.base.BaseRepository
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.BranchConfig
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.UnitTypesResponse

class BranchConfigRepository : BaseRepository() {

    private val service: BranchConfigService by ServiceCreator(BranchConfigService::class, true)

    /**
     * Keeps only checkId from the service response, and the result may be null.
     */
    suspend fun getLastOpenCheckId(): String? = service.getLastOpenCheckId().checkId

    suspend fun getBranchConfig(): BranchConfig = service.getBranchConfig()

    suspend fun getUnitTypes(): UnitTypesResponse = service.getUnitTypes()
}
