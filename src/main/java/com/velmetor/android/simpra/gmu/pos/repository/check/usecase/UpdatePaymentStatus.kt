/*
 * Passes a status change for one payment of a check to the check repository. The caller supplies a
 * Params value, and buildUseCase unpacks it field by field into repository.updatePaymentStatus.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import usecase.UseCase
import di.RepositoryCreator

class UpdatePaymentStatus : UseCase<Unit, UpdatePaymentStatus.Params>() {

    private val repository: CheckRepository by RepositoryCreator(CheckRepository::class)

    override suspend fun buildUseCase(params: Params?) {
        // Params must not be null, because the !! throws before the repository is called.
        // Arguments follow the repository's order, which puts creditCardPaymentType after
        // paymentHasNoFinancialValue.
        repository.updatePaymentStatus(
            params!!.checkId,
            params.paymentId,
            params.paymentStatus,
            params.transactionNumber,
            params.description,
            params.creditCardNumberMasked,
            params.paymentHasNoFinancialValue,
            params.creditCardPaymentType,
            params.isNotValid
        )
    }


    /**
     * Only isNotValid has a default, false. The other nullable fields must be passed explicitly,
     * even as null.
     */
    data class Params(
        val checkId: String,
        val paymentId: String,
        val paymentStatus: PaymentStatus,
        val transactionNumber: String?,
        val creditCardPaymentType: String?,
        val description: String?,
        val creditCardNumberMasked: String?,
        val paymentHasNoFinancialValue: Boolean?,
        val isNotValid: Boolean? = false,
    )
}
