/*
 * Three parameterless suspend GETs, each returning one object: the id of the last open check, the
 * branch configuration and the unit types. Retrofit parses each response body into the declared
 * type.
 */
package com.velmetor.android.simpra.gmu.pos.repository.configs

import com.velmetor.android.simpra.gmu.pos.repository.check.model.LastOpenCheckIdResponse
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.BranchConfig
import com.velmetor.android.simpra.gmu.pos.repository.configs.model.UnitTypesResponse
import retrofit2.http.GET

/**
 * Branch settings the till reads after login, next to the other api/v1.0/agent paths.
 */
interface BranchConfigService {

    @GET("api/v1.0/agent/lastopenorder")
    suspend fun getLastOpenCheckId(): LastOpenCheckIdResponse

    @GET("api/v1.0/agent/branchconfig")
    suspend fun getBranchConfig(): BranchConfig

    @GET("api/v1.0/agent/unit")
    suspend fun getUnitTypes(): UnitTypesResponse
}
