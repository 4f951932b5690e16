/*
 * Fetches the payment buttons from the CheckRepository provided by RepositoryCreator. The Unit
 * params are ignored, and the repository's response is returned unchanged.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentButtonsResponse
import usecase.UseCase

internal class GetPaymentButtons: UseCase<PaymentButtonsResponse, Unit>() {
    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(params: Unit?): PaymentButtonsResponse {
        return repository.getPaymentButtons()
    }
}
