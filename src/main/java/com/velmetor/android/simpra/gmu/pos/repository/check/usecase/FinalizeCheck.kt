/*
 * Finalizes a check in up to two stages. CheckFinalize runs first, and only when it succeeds does
 * a GMU transaction get finalized as COMPLETED, or the caller is told directly.
 * Callbacks.onCheckFinalized fires only after the last stage succeeds, because only onSuccess
 * handlers are set here.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.FinalizeGmuTransaction
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import usecase.UseCaseRunner

class FinalizeCheck(
    private val useCaseRunner: UseCaseRunner,
    private val callbacks: Callbacks
) {
    private val finalizeGmuTransaction by lazy { FinalizeGmuTransaction() }
    private val checkFinalize by lazy { CheckFinalize() }
    /**
     * Read once, on first access after CheckFinalize succeeds, so later changes to Prefs.enableGmu
     * are not seen by this instance.
     */
    private val isGmuEnabled by lazy { Prefs.enableGmu }

    operator fun invoke(
        checkId: String,
        transactionId: String,
        invoiceNo: String?,
        ettn: String?,
        invoiceDate: String?,
        htmlUrl: String?,
        pdfUrl: String?
    ) {
        checkFinalize(useCaseRunner) {

            onSuccess {

                if (isGmuEnabled)
                    finalizeTransaction(checkId, transactionId)
                else
                    callbacks.onCheckFinalized(checkId)

            }

            // htmlUrl and pdfUrl are passed by position, so they must stay fifth and sixth in
            // CheckFinalize.Params.
            params(
                CheckFinalize.Params(
                    checkId = checkId,
                    invoiceNo = invoiceNo,
                    ettn = ettn,
                    invoiceDate = invoiceDate,
                    htmlUrl,
                    pdfUrl
                )
            )
        }
    }

    private fun finalizeTransaction(checkId: String, transactionId: String) {
        finalizeGmuTransaction(useCaseRunner) {

            onSuccess { callbacks.onCheckFinalized(checkId) }

            // The GMU transaction for this checkId is always closed with
            // TransactionStatus.COMPLETED.
            params(
                FinalizeGmuTransaction.Params(
                    transactionId = transactionId,
                    checkId = checkId,
                    TransactionStatus.COMPLETED,
                    null
                )
            )
        }

    }

    interface Callbacks {
        fun onCheckFinalized(checkId: String)
    }
}
