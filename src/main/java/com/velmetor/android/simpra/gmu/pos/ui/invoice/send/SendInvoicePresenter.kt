/*
 * Drives the invoice-sending screen by running use cases and passing their results to the view. A
 * user lookup runs ControlInvoiceUser with the tax number and hands the returned tax number, name
 * and aliases to the view. Sending runs two use cases in order: GetCheck loads the check by id,
 * and SendInvoice starts only inside GetCheck's success handler, with parameters built from that
 * check and the supplied invoice. Each use case gets this presenter as its first argument.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice.send

import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.GetCheck
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.ControlInvoiceUser
import com.velmetor.android.simpra.gmu.pos.repository.gmu.usecase.SendInvoice
import com.velmetor.android.simpra.gmu.pos.ui.base.BaseAbstractPresenter
import com.velmetor.android.simpra.gmu.pos.utils.DefaultConstants
import com.velmetor.android.simpra.gmu.repository.invoice.model.CustomerInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType

class SendInvoicePresenter : BaseAbstractPresenter<SendInvoiceContract.View>(), SendInvoiceContract.Presenter {

    /**
     * Created lazily on first use. It is internal, unlike the two private use cases, so code in
     * the same module can reach it.
     */
    internal val sendInvoice: SendInvoice by lazy { SendInvoice() }
    private val getCheck: GetCheck by lazy { GetCheck() }
    private val controlInvoiceUser: ControlInvoiceUser by lazy { ControlInvoiceUser() }

    override fun controlInvoiceUser(taxNo: String) {

        // The taxNo passed on to the view comes from the use case result, not from this method's
        // argument.
        controlInvoiceUser(this) {

            onSuccess {
                view {
                    selectAliasForInvoiceUser(
                        taxNo = it.taxNo,
                        customerName = it.customerName,
                        aliases = it.aliases,
                    )
                }
            }

            params(ControlInvoiceUser.Params(taxNo))
        }
    }

    override fun sendInvoice(
        ettn: String,
        transactionId: String,
        invoice: Invoice?,
        checkId: String,
    ) {

        getCheck(this) {

            onSuccess {

                // the fetched check with the given invoice attached
                val check = it.copy(
                    invoice = invoice,
                )

                // Because this runs inside GetCheck's success handler, no invoice is sent unless
                // the check loaded. The qualified this is needed because a plain this here would
                // mean the lambda's receiver, not the presenter.
                sendInvoice(this@SendInvoicePresenter) {

                    onSuccess {
                        // Every field of the SendInvoice result goes to the view unchanged.
                        view {
                            invoiceSent(
                                invoiceId = it.invoiceId,
                                invoiceNo = it.invoiceNo,
                                invoicePdfUrl = it.invoicePdfUrl,
                                invoiceHtmlUrl = it.invoiceHtmlUrl,
                                invoiceAddress = it.invoiceAddress,
                                invoiceDate = it.invoiceDate,
                                deviceZNumber = it.deviceZNumber,
                                gmuApiVersion = it.gmuApiVersion,
                            )
                        }
                    }

                    // Missing invoice fields fall back to placeholders. With a null invoice, the
                    // customer name becomes the fixed default name, and tax office, city and
                    // subdivision become "-". The tax number becomes
                    // DefaultConstants.CUSTOMER_TAX_NO and the scenario becomes Basic, while
                    // alias, mail, phone and country stay null. Document type, UBL type, lines and
                    // tax codes all come from the fetched check.
                    params(
                        SendInvoice.Params(
                            ettn = ettn,
                            docType = check.determineInvoiceDocType(),
                            checkId = check.id,
                            transactionId = transactionId,
                            description = invoice?.additionalNote,
                            customerInformation = CustomerInformation(
                                customerName = invoice?.customerName ?: "NİHAİ TÜKETİCİ",
                                customerTaxOffice = invoice?.customerTaxOffice ?: "-",
                                customerTaxNo = invoice?.customerTaxNo ?: DefaultConstants.CUSTOMER_TAX_NO,
                                customerAlias = invoice?.aliasName,
                                customerMail = invoice?.customerMail,
                                customerPhoneNumber = invoice?.customerPhone,
                                customerCountryName = invoice?.customerCountry,
                                customerCityName = invoice?.customerCity ?: "-",
                                customerCitySubdivisionName = invoice?.customerCitySubdivision ?: "-",
                            ),
                            null,
                            null,
                            invoiceLines = check.invoiceLines,
                            invoiceScenarioType = invoice?.invoiceScenarioType ?: InvoiceScenarioType.Basic,
                            withholdingTaxCode = check.withholdingTaxCode,
                            taxExemptionReasonCode = check.exemptionTaxCode,
                            invoiceUblType = check.determineInvoiceUblType(),
                            systemReferenceNo = check.orderNumber.toString(),
                            withholdingIncomeTaxExists = check.isWithholdingIncomeTax,
                            isAccommodationTaxAppliedToCheck = check.isAccommodationTaxAppliedToCheck,
                        )
                    )
                }
            }

            // GetCheck looks up the check by checkId, but SendInvoice receives the fetched check's
            // own id, not this argument.
            params(GetCheck.Params(checkId))
        }
    }
}
