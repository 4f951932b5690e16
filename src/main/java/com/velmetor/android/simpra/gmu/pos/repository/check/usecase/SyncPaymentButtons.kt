/*
 * Triggers the check repository's payment-button sync with no parameters and returns nothing;
 * repository exceptions reach the caller.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import usecase.UseCase

class SyncPaymentButtons : UseCase<Unit, Unit>() {

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Unit?) {
        repository.syncPaymentButtons()
    }

}
