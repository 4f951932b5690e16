/*
 * Creates a payment on a check through CheckRepository and picks one of two repository calls based
 * on a stored preference. The same five values from Params are forwarded unchanged to whichever
 * call is picked.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import di.RepositoryCreator
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CreatePaymentResponse
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import usecase.UseCase

class CreatePayment : UseCase<CreatePaymentResponse, CreatePayment.Params>() {

    private val repository by RepositoryCreator<CheckRepository>()

    override suspend fun buildUseCase(
        params: Params?
    ): CreatePaymentResponse {

        // A null or empty Prefs.hashingPrivateKey selects createPayment, and any non-empty value
        // selects createPaymentAsHashed. Params must not be null, or the !! throws before either
        // call is made.
        return if (Prefs.hashingPrivateKey.isNullOrEmpty())
            repository.createPayment(
                params!!.checkId,
                params.paymentKind,
                params.amount,
                params.paymentTypeId,
                params.paymentHasNoFinancialValue
            )
        else
            repository.createPaymentAsHashed(
                params!!.checkId,
                params.paymentKind,
                params.amount,
                params.paymentTypeId,
                params.paymentHasNoFinancialValue
            )

    }

    data class Params(
        val checkId: String,
        val paymentKind: PaymentKind,
        val amount: Double,
        val paymentTypeId: Int,
        val paymentHasNoFinancialValue: Boolean
    )
}
