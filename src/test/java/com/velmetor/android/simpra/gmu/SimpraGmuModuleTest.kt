/*
 * Runs the SDK module end to end against a local stub server under Robolectric. Each test starts
 * with init and a login, then drives real SDK calls and checks the one callback each produces. The
 * await helper turns any callback interface into a recorder, so checks compare the called method's
 * name and arguments. Within a test, invoices are sent only after startAndPay, and refund or
 * cancel info is asked for only after an invoice exists.
 */
package com.velmetor.android.simpra.gmu

import android.os.Looper
import com.velmetor.android.simpra.gmu.callback.*
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.repository.city.model.City
import com.velmetor.android.simpra.gmu.repository.definition.model.TaxCodeDefinition
import com.velmetor.android.simpra.gmu.repository.invoice.model.*
import com.velmetor.android.simpra.gmu.repository.refund.model.DocumentLine as RefundLine
import com.velmetor.android.simpra.gmu.repository.refund.model.InvoiceInfoResponse
import com.velmetor.android.simpra.gmu.repository.refund.model.Payment
import com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind
import com.velmetor.android.simpra.gmu.repository.refund.model.RefundType
import com.velmetor.android.simpra.gmu.repository.salereport.model.SaleReport
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice
import com.velmetor.android.simpra.gmu.repository.transaction.bulk.model.*
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SimpraGmuModuleTest {
    /**
     * One recorded callback call: the method name and its arguments in order.
     */
    private data class Event(val name: String, val args: List<Any?>) {
        /**
         * Unchecked cast to whatever type the caller names; with erased generics a wrong type only
         * fails where the value is used.
         */
        @Suppress("UNCHECKED_CAST") fun <T> arg(i: Int) = args[i] as T
        /**
         * For failure events, whose first argument is the GmuError.
         */
        val error get() = args[0] as GmuError
    }

    private val gmu = SimpraGmuModule
    private val server = GmuStubServer()
    private val customer = CustomerInformation("Anadolu Gıda A.Ş.", "Kadıköy", "1234567890", null, null, null, "Türkiye", "İstanbul", "Kadıköy")
    /**
     * Line totals 118 and 54 add up to 172, the amount sendInvoice pays; their tax rates 20 and 8
     * come back as the report's tax-rate groups.
     */
    private val lines = listOf(
        InvoiceLine("Latte", null, 2.0, 118.0, "C62", 59.0, 20.0, 0.0),
        InvoiceLine("Simit", null, 3.0, 54.0, "C62", 18.0, 8.0, 0.0)
    )

    /** Sets a recording callback, runs the call and waits for its one final answer. */
    private inline fun <reified T : Any> await(set: (T) -> Unit, action: (T) -> Unit): Event {
        // Read by the polling loop while calls may be added from another thread.
        val events = CopyOnWriteArrayList<Event>()
        // A dynamic proxy implements the callback interface T. Object methods get identity
        // behaviour, loading calls are ignored, and every other call is recorded and returns null.
        val callback = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> "callback"
                "showLoading", "hideLoading" -> null
                else -> null.also { events += Event(m.name, args?.toList().orEmpty()) }
            }
        } as T
        set(callback)
        // Some SDK calls take the callback as an argument instead of through a setter, so action
        // receives it too and set may be a no-op.
        action(callback)
        // Polls for up to ten seconds, idling the main looper each round so work posted to it
        // runs.
        val deadline = System.currentTimeMillis() + 10_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One more idle lets a call posted right after the first one arrive, so single() fails the
        // test on a second answer as well as on none.
        shadowOf(Looper.getMainLooper()).idle()
        return events.single()
    }

    /**
     * otp defaults to null, so a first attempt sends no code.
     */
    private fun login(user: String, password: String, otp: String? = null) =
        await<GmuAuthorizeCallback>(gmu::setGmuAuthorizeCallback) { gmu.authorize(user, password, "Ayşe", otp, "GMU POS - 1.0.87") }

    @Before
    fun initAndLogin() {
        server.start()
        // Init takes its callback as an argument, so the setter is a no-op; server.url points the
        // SDK at the stub.
        val init = await<GmuSdkInitCallback>({}) {
            gmu.init("dev-42", "app-7", "app-7", server.url, RuntimeEnvironment.getApplication(), it)
        }
        assertEquals(Event("initDone", listOf(true)), init)
        // Every test therefore starts logged in as kasa1.
        assertEquals("authorizationDone", login("kasa1", "Kasa!2026").name)
    }

    @After
    fun stop() = server.close()

    /**
     * Starts a transaction on the check and sends one payment. The payment answer must echo the
     * started transaction id, which is returned. The payment id is pay-<checkId>, which the cancel
     * test uses again.
     */
    private fun startAndPay(checkId: String, amount: Double, kind: PaymentKind = PaymentKind.CreditCard): String {
        val started = await<GmuTransactionCallback>(gmu::setGmuTransactionCallback) { gmu.startTransaction(false, checkId) }
        assertEquals("transactionStarted", started.name)
        val paid = await<GmuTransactionCallback>(gmu::setGmuTransactionCallback) {
            gmu.sendPaymentTransaction(amount, "TRY", checkId, true, "dev-42", "VISA", 1, "PRV123", TransactionStatus.COMPLETED,
                "pay-$checkId", "CREDIT", "4543********1234", null, kind)
        }
        assertEquals(Event("transactionPaymentSent", listOf(started.args[0])), paid)
        return paid.arg(0)
    }

    /**
     * Pays 172, the sum of the line totals, then sends the invoice on that transaction; a fresh
     * ettn is drawn unless one is given.
     */
    private fun sendInvoice(checkId: String, docType: InvoiceDocType, ettn: String = UUID.randomUUID().toString()): Event {
        val transactionId = startAndPay(checkId, 172.0)
        return await<GmuInvoiceCallback>(gmu::setGmuInvoiceCallback) {
            gmu.sendInvoice(ettn, docType, checkId, transactionId, "Masa 4", customer, null, PriceInformation("TRY"), lines, vkn = "S-$checkId")
        }
    }

    @Test
    fun initStoresTheServerSettings() {
        // These values come from the stub server's answer to init.
        assertEquals(750, gmu.getFinalConsumerAmountLimit())
        assertEquals(listOf(InvoiceDocType.EInvoice, InvoiceDocType.EArchive, InvoiceDocType.Esmm), gmu.getAvailableInvoiceDocTypes())
        assertTrue(gmu.isAccommodationTaxEnabled() && gmu.isCommercialInvoiceEnabled())
    }

    @Test
    fun authorizeAsksForTheSmsCodeRefusesAWrongOneAndAcceptsTheResentOne() {
        // This user needs a second step: the first attempt without a code only yields otpRequired
        // with a masked phone number.
        assertEquals(Event("otpRequired", listOf("+90 532 *** ** 47")), login("mudur", "Mudur!2026"))
        val wrong = login("mudur", "Mudur!2026", "000000").error
        assertEquals(ErrorType.OTP_CODE_MISMATCH to 401, wrong.errorType to wrong.statusCode)
        assertEquals("otpCodeResent", await<GmuAuthorizeCallback>(gmu::setGmuAuthorizeCallback) { gmu.resendOtpCode("mudur", "Mudur!2026") }.name)
        // server.otpFor gives the code the stub holds for that user after the resend.
        assertEquals("authorizationDone", login("mudur", "Mudur!2026", server.otpFor("mudur")).name)
        // A wrong password is reported as a plain API error.
        assertEquals(ErrorType.API_ERROR, login("kasa1", "wrong").error.errorType)
    }

    @Test
    fun customerLookupGivesTheAliasOrTheAliasChoiceOrInvoiceUserError() {
        // A tax number with one alias gets it picked without asking, one with two aliases asks for
        // a choice (the list is argument 2), and an unknown number fails.
        val one = await<GmuInvoiceCallback>(gmu::setGmuInvoiceCallback) { gmu.controlInvoiceUser("1234567890") }
        assertEquals(Event("aliasSelectedForInvoiceUser", listOf("1234567890", "Anadolu Gıda A.Ş.", InvoiceAlias("urn:mail:defaultpk@anadolugida.com.tr", "PK"))), one)
        val two = await<GmuInvoiceCallback>(gmu::setGmuInvoiceCallback) { gmu.controlInvoiceUser("9876543210") }
        assertEquals("selectAliasForInvoiceUser" to 2, two.name to two.arg<List<InvoiceAlias>>(2).size)
        val unknown = await<GmuInvoiceCallback>(gmu::setGmuInvoiceCallback) { gmu.controlInvoiceUser("5555555555") }
        assertEquals(ErrorType.INVOICE_USER_ERROR, unknown.error.errorType)
    }

    @Test
    fun saleIsValidatedSentShownListedReportedAndFinalized() {
        val ettn = UUID.randomUUID().toString()
        // Kept as a lambda so the same validation runs before and after sending: Valid first, then
        // AlreadySent once the ettn is used.
        val validate = { await<GmuInvoiceValidationCallback>(gmu::setGmuInvoiceValidationCallback) {
            gmu.validateInvoice(ettn, InvoiceDocType.EArchive, "C-1", null, customer, null, PriceInformation("TRY"), lines)
        }.args[0] }
        assertEquals(InvoiceValidationType.Valid, validate())
        val sent = sendInvoice("C-1", InvoiceDocType.EArchive, ettn)
        assertEquals("invoiceSent" to ettn, sent.name to sent.args[0])
        // Argument 2 is the invoice number, GMU plus four digits ending in 000000001; argument 7
        // is a date-time without zone.
        assertTrue(sent.arg<String>(2).matches(Regex("GMU\\d{4}000000001")) && sent.arg<String>(7).matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d")))
        // Argument 4 is a URL the stub serves; fetching it with a plain OkHttpClient checks that
        // the page shows the number and a line.
        val page = OkHttpClient().newCall(Request.Builder().url(sent.arg<String>(4)).build()).execute().body!!.string()
        assertTrue(page.contains(sent.arg<String>(2)) && page.contains("Latte"))
        assertEquals(InvoiceValidationType.AlreadySent, validate())

        val detail = await<GmuInvoiceDetailCallback>({}) { gmu.getInvoiceDetail(ettn, it) }.arg<InvoiceDetail>(0)
        // 23.67 is the tax included in the line totals: 118 − 118/1.2 ≈ 19.67 plus 54 − 54/1.08 =
        // 4.00.
        assertEquals(listOf(172.0, 23.67), listOf(detail.totalPayAmount, detail.totalTaxAmount))
        assertEquals(listOf("dev-42", "4840012345", "Kredi Kartı"), listOf(detail.deviceSerialNumber, detail.supplierTaxNo, detail.documentPayments!![0].name))

        // A lowercase part of the customer name still finds the invoice, and it is the only
        // EArchive one listed.
        val list = await<GmuInvoiceListCallback>({}) { gmu.getInvoices(1, 10, "anadolu", listOf(InvoiceDocType.EArchive), gmuInvoiceListCallback = it) }
        assertEquals(listOf(ettn), list.arg<List<Invoice>>(4).map { it.ettn })

        // The range from the epoch to a minute ahead covers the sale just sent; totalAmount is 172
        // − 23.67 = 148.33.
        val report = await<GmuSaleReportCallback>({}) { gmu.getSaleReport(Date(0), Date(System.currentTimeMillis() + 60_000), it) }.arg<SaleReport>(0)
        assertEquals(listOf(172.0, 23.67, 148.33), listOf(report.totalPayAmount, report.totalTaxAmount, report.totalAmount))
        assertEquals(listOf(20.0, 8.0), report.salesByTaxRate.map { it.taxRate })
    }

    @Test
    fun finalizeClosesTheTransaction() {
        val transactionId = startAndPay("C-2", 50.0, PaymentKind.Cash)
        // Kept as a lambda so the same finalize can be tried twice.
        val finish = { await<GmuTransactionCallback>(gmu::setGmuTransactionCallback) {
            gmu.finalizeTransaction(transactionId, "C-2", TransactionStatus.CANCELED, "Canceled")
        } }
        assertEquals(Event("transactionFinished", listOf(transactionId, TransactionStatus.CANCELED)), finish())
        // Finalizing the already closed transaction again answers 409.
        assertEquals(409, finish().error.statusCode)
    }

    @Test
    fun refundFetchesTheInvoiceRefundsThePaymentAndWritesTheExpenseSlip() {
        sendInvoice("C-3", InvoiceDocType.EInvoice)
        // Arguments are the document type, the payments and the document lines.
        val info = await<GmuRefundCallback>(gmu::setGmuRefundCallback) { gmu.getInvoiceInfoForRefund("C-3") }
        val payment = info.arg<List<Payment>>(1).single()
        assertEquals(listOf(InvoiceDocType.EInvoice, "PRV123", true), listOf(info.args[0], payment.provisionCode, payment.isRefundable))
        // Partially refunds the second document line, naming the payment id as the description;
        // the slip id is S- plus the Double, e.g. S-50.0.
        val partial = { amount: Double -> await<GmuRefundCallback>(gmu::setGmuRefundCallback) {
            gmu.createExpenseSlip("C-3", "S-$amount", RefundType.Partial, amount, listOf(info.arg<List<RefundLine>>(2)[1].documentLineId), payment.id)
        } }
        assertEquals(Event("expenseSlipCreated", listOf("S-50.0")), partial(50.0))
        // An amount of 200 is refused with 400 and, as the next check shows, records nothing.
        assertEquals(400, partial(200.0).error.statusCode)
        val after = await<GmuRefundCallback>(gmu::setGmuRefundCallback) { gmu.getInvoiceInfoForRefund("C-3") }
        assertEquals(listOf(50.0, 50.0), listOf(after.arg<List<Payment>>(1)[0].refundedAmount, after.arg<List<RefundLine>>(2)[1].refundedAmount))
        assertEquals(Event("paymentTransactionRefunded", listOf(payment.id)),
            await<GmuRefundCallback>(gmu::setGmuRefundCallback) { gmu.refundPaymentTransaction(payment.id) })
        // A full slip is sent without amount, lines or description; the omitted arguments take the
        // method's defaults.
        assertEquals("expenseSlipCreated", await<GmuRefundCallback>(gmu::setGmuRefundCallback) {
            gmu.createExpenseSlip("C-3", "S-full", RefundType.Full)
        }.name)
    }

    @Test
    fun cancelWorksForEArchiveOnlyAndCancelsPayments() {
        sendInvoice("C-4", InvoiceDocType.EArchive)
        sendInvoice("C-5", InvoiceDocType.EInvoice)
        // Fetches the cancel info for a check, then cancels its document with a fixed reason,
        // returning the document id with the cancel answer.
        val cancel = { checkId: String, docType: InvoiceDocType ->
            val info = await<GmuCancelInvoiceCallback>(gmu::setGmuCancelInvoiceCallback) { gmu.getInvoiceInfoForCancel(checkId) }
            val documentId = info.arg<InvoiceInfoResponse>(0).documentId
            documentId to await<GmuCancelInvoiceCallback>(gmu::setGmuCancelInvoiceCallback) { gmu.cancelInvoice(documentId, "Yanlış masa", docType) }
        }
        val (documentId, done) = cancel("C-4", InvoiceDocType.EArchive)
        assertEquals(Event("invoiceCanceled", listOf(documentId)), done)
        // The EInvoice invoice cannot be cancelled, yet its payment, pay-C-5 from startAndPay,
        // still can be.
        assertEquals(ErrorType.INVOICE_CANCEL_NOT_AVAILABLE_FOR_DOC_TYPE, cancel("C-5", InvoiceDocType.EInvoice).second.error.errorType)
        assertEquals(Event("paymentTransactionCanceled", listOf("pay-C-5")),
            await<GmuCancelInvoiceCallback>(gmu::setGmuCancelInvoiceCallback) { gmu.cancelPaymentTransaction("pay-C-5") })
    }

    @Test
    fun citiesAndTaxOfficesArePagedAndFiltered() {
        // Page 2 of size 2 filtered by "an": four matches in total, two pages, two items on this
        // page, two per page.
        val cities = await<GmuCityCallback>(gmu::setGmuCityCallback) { gmu.getCities(2, 2, "an") }
        assertEquals(listOf(4, 2, 2, 2), cities.args.take(4))
        assertEquals(listOf("Antalya", "İstanbul"), cities.arg<List<City>>(4).map { it.name })
        val offices = await<GmuTaxOfficeCallback>(gmu::setGmuTaxOfficeCallback) { gmu.getTaxOffices(1, 10, "34", "kad") }
        assertEquals(listOf("Kadıköy"), offices.arg<List<TaxOffice>>(4).map { it.name })
    }

    @Test
    fun definitionsAppsIntegratorsAndVersionsComeFromTheServer() {
        // Each definitions call returns what the stub holds; only codes, the first rate, health
        // flags and counts are checked.
        val exemption = await<GmuExemptionTaxesCallback>(gmu::setGmuExemptionTaxesCallback) { gmu.getExemptionTaxes() }
        assertEquals(listOf("301", "351"), exemption.arg<List<TaxCodeDefinition>>(0).map { it.code })
        val withholding = await<GmuWithholdingTaxesCallback>(gmu::setGmuWithholdingTaxesCallback) { gmu.getWithholdingTaxes() }
        assertEquals(listOf(TaxCodeDefinition.TaxCode.WITHHOLDING to "40"), withholding.arg<List<TaxCodeDefinition>>(0).take(1).map { it.type to it.rate })
        val apps = await<GmuFinancialAppsCallback>(gmu::setGmuFinancialAppsCallback) { gmu.getFinancialApps() }
        assertEquals(4, apps.arg<List<Any>>(0).size)
        val status = await<GmuIntegratorStatusCallback>(gmu::setGmuIntegratorStatusCallback) { gmu.controlIntegratorStatus() }
        assertEquals(listOf(true, true, false), status.arg<List<com.velmetor.android.simpra.gmu.repository.integrator.status.model.IntegratorStatus>>(0).map { it.isHealthy })
        val versions = await<GmuAppVersionCallback>(gmu::setGmuAppVersionCallback) { gmu.getAppVersionHistories() }
        assertEquals(2, versions.arg<List<Any>>(0).size)
    }

    @Test
    fun eCheckAndBulkSendStoreTheirInvoices() {
        // The e-check send pays first as sendInvoice does; the bulk send below carries its own
        // finalize request and invoice with no separate payment call.
        val transactionId = startAndPay("C-6", 172.0)
        val ettn = UUID.randomUUID().toString()
        val sent = await<GmuInvoiceCallback>(gmu::setGmuInvoiceCallback) {
            gmu.sendInvoiceWithECheck(UUID.randomUUID().toString(), ettn, InvoiceDocType.EArchive, "C-6", transactionId, null, customer,
                Date(), Date(), null, "R-1", PriceInformation("TRY"), lines)
        }
        assertEquals("invoiceSent" to ettn, sent.name to sent.args[0])
        val bulkEttn = UUID.randomUUID().toString()
        val invoice = InvoiceSendRequest(bulkEttn, 2, System.currentTimeMillis(), "C-7", null, "Ali Veli", null, "11111111111", null, null,
            null, null, null, null, languageId = null, currencyCode = "TRY", invoiceLines = lines, systemReferenceNo = "C-7")
        // One bulk entry joins the check id, a finalize request with an empty reason, the invoice
        // and an empty list.
        val bulk = BulkTransactionRequest(listOf(BulkTransaction("C-7", FinalizeBulkTransactionRequest("", 1), invoice, emptyList(), "Ayşe")))
        assertEquals(Event("bulkTransactionSent", listOf(true)), await<GmuBulkTransactionCallback>(gmu::setGmuBulkTransactionCallback) { gmu.sendBulkTransaction(bulk) })
        // The bulk invoice is stored: its detail totals 172 from the same lines, compared with
        // zero tolerance.
        assertEquals(172.0, await<GmuInvoiceDetailCallback>({}) { gmu.getInvoiceDetail(bulkEttn, it) }.arg<InvoiceDetail>(0).totalPayAmount, 0.0)
    }
}
