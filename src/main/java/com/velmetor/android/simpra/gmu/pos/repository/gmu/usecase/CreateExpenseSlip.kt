/*
 * Creates an expense slip for a check by forwarding every Params field, in order, to
 * GmuRepository.createExpenseSlip and returning its String result.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType
import usecase.UseCase

class CreateExpenseSlip : UseCase<String, CreateExpenseSlip.Params>() {

    /**
     * The defaults make a full refund with no partial amount, no line ids and no payment
     * transaction id unless the caller supplies them.
     */
    data class Params(
        val checkId: String,
        val expenseSlipId: String,
        val refundType: RefundType = RefundType.Full,
        val paymentRefundAmount: Double? = null,
        val documentLineIds: List<String>? = null,
        val paymentTransactionId: String? = null
    )

    private val gmuRepository by lazy { GmuRepository() }

    override suspend fun buildUseCase(params: Params?): String =
        gmuRepository.createExpenseSlip(
            params!!.checkId,
            params.expenseSlipId,
            params.refundType,
            params.paymentRefundAmount,
            params.documentLineIds,
            params.paymentTransactionId
        )
}
