/*
 * Looks up check status entries for an order number, one page at a time, by passing both values to
 * the check repository.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import usecase.UseCase

class SearchCheckStatus : UseCase<List<CheckStatusInfo>, SearchCheckStatus.Params>() {

    /**
     * This class does not check or adjust either value.
     */
    data class Params(val orderNumber: Int, val pageNumber: Int)

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?): List<CheckStatusInfo> {
        return repository.searchCheckStatus(params!!.orderNumber, params.pageNumber)
    }

}
