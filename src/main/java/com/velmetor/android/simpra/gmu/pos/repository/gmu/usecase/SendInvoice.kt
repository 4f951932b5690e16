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

    private val gmuRepository by lazy { GmuRepository() }

    /**
     * Params are required; a null value throws NullPointerException before the repository is
     * called.
     */
    override suspend fun buildUseCase(params: Params?): GmuSendInvoiceResponse {
        val params = params!!
        return gmuRepository.sendInvoice(
            gmuCheckEttn = params.ettn,
            docType = params.docType,
            checkId = params.checkId,
            transactionId = params.transactionId,
            description = params.description,
            customerInformation = params.customerInformation,
            languageId = params.languageId,
            currencyCode = params.currencyCode,
            invoiceLines = params.invoiceLines.filter { it.amount > 0.0 },
            invoiceScenarioType = params.invoiceScenarioType,
            withholdingTaxCode = params.withholdingTaxCode,
            taxExemptionReasonCode = params.taxExemptionReasonCode,
            invoiceUblType = params.invoiceUblType,
            systemReferenceNo = params.systemReferenceNo,
            withholdingIncomeTaxExists = params.withholdingIncomeTaxExists,
            isAccommodationTaxAppliedToCheck = params.isAccommodationTaxAppliedToCheck
        )
    }

    /**
     * Optional tax and reference fields default to null and both flags to false, so callers set
     * them only when they apply. The ettn value is passed on as gmuCheckEttn.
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
