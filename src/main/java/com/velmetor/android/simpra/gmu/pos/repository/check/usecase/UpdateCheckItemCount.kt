/*
 * Sends new item counts for one check to the check repository and returns the Check it produces.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItemCountModel
import usecase.UseCase

class UpdateCheckItemCount :
    UseCase<Check, UpdateCheckItemCount.Params>() {

    /**
     * The whole list goes in one repository call; this class does not filter it, dedupe it or
     * reject an empty list.
     */
    data class Params(val checkId: String, val checkItemCountModels: List<CheckItemCountModel>)

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Params?): Check {
        return repository.updateCheckItemCount(params!!.checkId, params.checkItemCountModels)
    }
}
