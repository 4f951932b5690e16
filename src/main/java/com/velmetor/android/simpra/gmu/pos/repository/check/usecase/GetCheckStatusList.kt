/*
 * Loads one page of checks with a given status, then asks GmuRepository for its authorize info
 * before returning the status list unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckStatusInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import usecase.UseCase

class GetCheckStatusList : UseCase<List<CheckStatusInfo>, GetCheckStatusList.Params>() {

    private val repository by RepositoryCreator<CheckRepository>()
    private val gmuRepository by RepositoryCreator<GmuRepository>()

    override suspend fun buildUseCase(params: Params?): List<CheckStatusInfo> {

        val checkStatusList = repository.getCheckStatuses(
            params!!.checkStatus, params.pageNumber
        )

        // Runs only after the page has loaded. Its return value is not part of this result, and an
        // exception here aborts the use case.
        gmuRepository.getGmuAuthorizeInfo()

        return checkStatusList
    }

    data class Params(
        val checkStatus: CheckStatusInfo.CheckStatus,
        val pageNumber: Int
    )
}
