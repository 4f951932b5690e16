/*
 * Handles the closing of a check. It builds the invoice info that was sent, loads the check by id
 * through GetCheck, and wraps it in a closed-check model for the global check-closed callback.
 * When the invoice info has an ettn, a second use case fetches that invoice's detail and reports
 * it to the global print callback. The owner's onCheckClosed is called only from GetCheck's
 * success branch.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.usecase

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfo
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.GetInvoiceDetail
import com.velmetor.android.simpra.gmu.pos.utils.DefaultConstants
import com.velmetor.android.simpra.gmu.pos.utils.SimpraGmuPosCallbackManager
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toGmuStoreInfo
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toSimpraGmuPosInvoiceDetail
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toInvoiceDetailCheck
import com.velmetor.android.simpra.gmu.pos.utils.model.ClosedCheckCreator
import com.velmetor.android.simpra.gmu.pos.utils.model.InvoiceInfoCreator
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import usecase.UseCaseRunner

class CheckClosedNotify(private val useCaseRunner: UseCaseRunner, private val callbacks: Callbacks) {

    /**
     * Lets the owner learn that closing has been handled; it is called once for each successful
     * check load.
     */
    interface Callbacks {
        fun onCheckClosed()
    }

    /**
     * Both use cases are created on the first invoke and reused on later calls.
     */
    private val getCheck by lazy { GetCheck() }
    private val getInvoiceDetail by lazy { GetInvoiceDetail() }

    operator fun invoke(
        checkId: String,
        invoiceInfo: InvoiceInfo?,
        simpraGmuPosInvoiceType: InvoiceDocType?,
        deviceZNumber: Int?,
        gmuApiVersion: String?,
    ) {
        // Fallback tax number when the current check carries no customer tax number
        val retrievedTaxNumber = CheckEventReceiver.getCurrentCheck()?.invoice?.customerTaxNo ?: DefaultConstants.CUSTOMER_TAX_NO
        // May yield null, which is why the copy on the next line is null-safe.
        val checkClosedSentInvoice = InvoiceInfoCreator.create(retrievedTaxNumber, invoiceInfo, simpraGmuPosInvoiceType)
        // Gives the invoice-detail path its own instance, separate from the one placed in the
        // closed check.
        val invoiceDetailSentInvoice = checkClosedSentInvoice?.copy()

        getCheck(useCaseRunner) {
            onSuccess { check ->
                val closedCheck = ClosedCheckCreator.create(check, deviceZNumber, gmuApiVersion, checkClosedSentInvoice)

                // If no global check-closed callback is registered, the safe call skips it
                // silently.
                SimpraGmuPosCallbackManager.simpraGmuPosCheckClosedCallback?.onCheckClosed(closedCheck)

                // An invoice detail is requested only when the invoice info exists and carries an
                // ettn.
                invoiceInfo?.ettn?.let {
                    getInvoiceDetail(
                        it,
                        invoiceDetailSentInvoice,
                        closedCheck.toInvoiceDetailCheck(),
                    )
                }

                // Runs whether or not an invoice detail was requested.
                callbacks.onCheckClosed()
            }

            params(GetCheck.Params(checkId))
        }
    }

    /**
     * This function shares its name with the lazy property. The call
     * getInvoiceDetail(useCaseRunner) below resolves to the property's use case, not to this
     * function.
     */
    private fun getInvoiceDetail(
        ettn: String,
        sentInvoice: InvoiceInfoHolder?,
        check: SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck,
    ) {

        getInvoiceDetail(useCaseRunner) {
            onSuccess {
                // Combines the fetched detail with store info from the stored authorize info, the
                // sent invoice and the check.
                SimpraGmuPosCallbackManager.simpraGmuPosCheckPrintCallback?.invoiceDetailFetched(
                    it.toSimpraGmuPosInvoiceDetail(
                        Prefs.gmuAuthorizeInfo.toGmuStoreInfo(),
                        sentInvoice,
                        check,
                    ),
                )
            }

            params(GetInvoiceDetail.Params(ettn))
        }
    }
}
