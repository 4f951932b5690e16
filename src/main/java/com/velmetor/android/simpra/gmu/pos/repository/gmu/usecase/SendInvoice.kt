/*
 * Sends an invoice through a lazily built GMU repository and returns its response. Every Params
 * field is forwarded in order, but only invoice lines with a positive amount are passed on.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase

import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuSendInvoiceResponse
import com.velmetor.android.simpra.gmu.repository.invoice.model.CustomerInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceType
import usecase.UseCase

class SendInvoice : UseCase<GmuSendInvoiceResponse, SendInvoice.Params>() {

    /**
     * Created once per use case instance on the first buildUseCase call rather than taken from
     * RepositoryCreator.
     */
    private val gmuRepository by lazy { GmuRepository() }

    override suspend fun buildUseCase(params: Params?): GmuSendInvoiceResponse {
        // Params is required here: a null value throws NullPointerException before the repository
        // is reached.
        val params = params!!
        // Arguments are positional, so their order must match sendInvoice's parameters. Lines with
        // an amount of 0.0 or below are dropped: amounts [12.5, 0.0, -3.0] send only the 12.5
        // line, and an empty filtered list is still sent.
        return gmuRepository.sendInvoice(
            params.ettn,
            params.docType,
            params.checkId,
            params.transactionId,
            params.description,
            params.customerInformation,
            params.languageId,
            params.currencyCode,
            params.invoiceLines.filter { it.amount > 0.0 },
            params.invoiceScenarioType,
            params.withholdingTaxCode,
            params.taxExemptionReasonCode,
            params.invoiceUblType,
            params.systemReferenceNo,
            params.withholdingIncomeTaxExists,
            params.isAccommodationTaxAppliedToCheck
        )
    }

    /**
     * Optional tax and reference fields default to null and both flags to false, so callers set
     * them only when they apply. The ettn value is passed on to the SDK as its ettn.
     */
    data class Params(
        val ettn: String,
        val docType: InvoiceDocType,
        val checkId: String,
        val transactionId: String,
        val description: String?,
        val customerInformation: CustomerInformation,
        val languageId: String?,
        val currencyCode: String?,
        val invoiceLines: List<InvoiceLine>,
        val invoiceScenarioType: InvoiceScenarioType,
        val withholdingTaxCode: String? = null,
        val taxExemptionReasonCode: String? = null,
        val invoiceUblType: InvoiceType? = null,
        val systemReferenceNo: String? = null,
        val withholdingIncomeTaxExists: Boolean = false,
        val isAccommodationTaxAppliedToCheck: Boolean = false
    )
}
