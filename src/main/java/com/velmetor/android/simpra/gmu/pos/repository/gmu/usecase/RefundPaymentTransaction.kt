package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuRefundPaymentTransactionResponse
import usecase.UseCase

class RefundPaymentTransaction : UseCase<GmuRefundPaymentTransactionResponse, RefundPaymentTransaction.Params>() {

    /**
     * Unlike the OTP use cases, this builds its own repository instead of taking the one from
     * RepositoryCreator.
     */
    private val gmuRepository by lazy {
        GmuRepository()
    }

    override suspend fun buildUseCase(params: Params?): GmuRefundPaymentTransactionResponse {
        // Params are required: a null params object throws NullPointerException here before any
        // repository call is made.
        return gmuRepository.refundPaymentTransaction(params?.paymentTransactionId!!)
    }

    data class Params(val paymentTransactionId: String)

}
