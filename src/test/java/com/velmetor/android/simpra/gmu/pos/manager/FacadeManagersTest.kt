/*
 * Exercises the facade calls that reach into GMU: invoice reports, invoice printing, continuing
 * the last open order and payment reversal. These run against the POS backend stub and a GMU stub
 * server. setUp logs in to the POS stub, sets the GMU switch, makes the branch's GMU credential
 * match the stored authorize info and points the GMU parameters at the GMU server. Most tests then
 * authorize GMU and create sales through the GMU SDK with sell. They call the facade with a
 * recorder proxy that appends each callback to a list the test waits on. Both servers are stopped
 * after each test.
 */
package com.velmetor.android.simpra.gmu.pos.manager

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.velmetor.android.simpra.gmu.SimpraGmuModule
import com.velmetor.android.simpra.gmu.callback.GmuInvoiceCallback
import com.velmetor.android.simpra.gmu.callback.GmuTransactionCallback
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckInvoicePrintCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosInvoiceReportCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosReversalCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosUpdatePaymentCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind as PosPaymentKind
import com.velmetor.android.simpra.gmu.pos.ui.splash.SplashActivity
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuIsNotEnabledError
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.FeatureFlags
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuAuthorizeInfo
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuInvoiceReport
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.repository.invoice.model.CustomerInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine
import com.velmetor.android.simpra.gmu.repository.invoice.model.PriceInformation
import com.velmetor.android.simpra.gmu.repository.refund.model.PaymentKind
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import com.velmetor.android.simpra.gmu.pos.onMain
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.pos.stopStandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.velmetor.android.simpra.gmu.pos.loginTo
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Date
import java.util.UUID

/** The facade calls a host makes, against the POS and GMU stand-ins. */
@RunWith(RobolectricTestRunner::class)
class FacadeManagersTest {
    /**
     * Both servers start when the instance is built, so each test has its own, and stop shuts them
     * down after it.
     */
    private val gmu = GmuStubServer().apply { start() }
    private val pos = PosBackendStub().start()

    @After
    fun stop() = stopStandIns(pos, gmu)

    /** Prefs as init sets them, GMU set up as the POS does. */
    private fun setUp(enableGmu: Boolean) {
        loginTo(pos)
        Prefs.enableGmu = enableGmu
        // the branch's GMU credential names the GMU stand-in's user
        pos.store.gmuCredential!!.apply { addProperty("v1", "kasa1"); addProperty("v2", "Kasa!2026") }
        // The GMU parameters carry the GMU server's URL, so GMU calls made through the facade
        // reach that server.
        SimpraGmuPosModule.setGmuParameters("Ayşe", "dev-42", "app-7", gmu.url)
        // Stored directly so the authorize info names the same user and password as the branch
        // credential set just above.
        Prefs.gmuAuthorizeInfo = GmuAuthorizeInfo("kasa1", "Kasa!2026", "Kadıköy Şube", null, null,
            "İstanbul", "Kadıköy", "4840012345", "0484001234500015", FeatureFlags(null, null))
    }

    /** A callback of type T recording every call but the loading ones. */
    private inline fun <reified T : Any> recorder(calls: MutableList<Pair<String, List<Any?>>>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args!![0]
                "showLoading", "hideLoading", "toString" -> null
                else -> null.also { synchronized(calls) { calls += m.name to args?.toList().orEmpty() } }
            }
        } as T

    /** A paid sale with an e-archive invoice of the given line amounts, sent through the GMU SDK the POS set up. */
    private fun sell(checkId: String, vararg amounts: Double): String {
        // One list collects both the transaction and the invoice callbacks, so its size counts the
        // steps. It holds one entry after startTransaction, two after the payment and three after
        // the invoice.
        val events = mutableListOf<Pair<String, List<Any?>>>()
        SimpraGmuModule.setGmuTransactionCallback(recorder<GmuTransactionCallback>(events))
        SimpraGmuModule.startTransaction(false, checkId)
        waitFor("transaction started") { events.isNotEmpty() }
        // The payment amount is the sum of the line amounts; for C-1 that is 120 + 54 = 174.
        SimpraGmuModule.sendPaymentTransaction(amounts.sum(), "TRY", checkId, true, "dev-42", "VISA", 1, "PRV123",
            TransactionStatus.COMPLETED, "pay-$checkId", "CREDIT", "4543********1234", null, PaymentKind.CreditCard)
        waitFor("payment sent") { events.size == 2 }
        SimpraGmuModule.setGmuInvoiceCallback(recorder<GmuInvoiceCallback>(events))
        val customer = CustomerInformation("Anadolu Gıda A.Ş.", "Kadıköy", "1234567890", null, null, null, "Türkiye", "İstanbul", "Kadıköy")
        val lines = amounts.map { InvoiceLine("Latte", null, 1.0, it, "C62", it, 20.0, 0.0) }
        val ettn = UUID.randomUUID().toString()
        // The first argument of the first transaction callback is passed on as a String. vkn is
        // built from the check id, so every sale sends a different value.
        SimpraGmuModule.sendInvoice(ettn, InvoiceDocType.EArchive, checkId, events[0].second[0] as String,
            "Masa 4", customer, null, PriceInformation("TRY"), lines, vkn = "S-$checkId")
        waitFor("invoice sent") { events.size == 3 }
        assertEquals("invoiceSent", events[2].first)
        return ettn
    }

    /**
     * Runs the GMU repository's initialisation and authorization on the main thread. The tests
     * that send sales or reversals do this first.
     */
    private fun authorizeGmu() = onMain { GmuRepository().initAndAuthorize() }

    @Test
    fun gmuOffMakesReportAndPrintThrow() {
        setUp(enableGmu = false)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // With GMU off, both calls throw before any callback method runs, so calls stays empty.
        assertTrue(runCatching { SimpraGmuPosModule.getInvoiceReport(Date(0), Date(), recorder<SimpraGmuPosInvoiceReportCallback>(calls)) }
            .exceptionOrNull() is GmuIsNotEnabledError)
        assertTrue(runCatching { SimpraGmuPosModule.printCheckInvoice("C-1", recorder<SimpraGmuPosCheckInvoicePrintCallback>(calls)) }
            .exceptionOrNull() is GmuIsNotEnabledError)
        assertEquals(emptyList<Any>(), calls)
    }

    @Test
    fun invoiceReportTotalsAreTheSumsOfTheInvoicesSentInTheRange() {
        setUp(enableGmu = true)
        authorizeGmu()
        sell("C-0", 500.0)
        // C-0 is sold before start, and the sleep of more than a second separates its sale from
        // start. Only C-1 and C-2 therefore fall in the range.
        Thread.sleep(1100)
        val start = Date()
        sell("C-1", 120.0, 54.0)
        sell("C-2", 36.0)
        // end lies a second in the future, so the invoices just sent are inside the range.
        val end = Date(System.currentTimeMillis() + 1000)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        SimpraGmuPosModule.getInvoiceReport(start, end, recorder<SimpraGmuPosInvoiceReportCallback>(calls))
        waitFor("callback") { calls.isNotEmpty() }
        val report = calls.single().second[0] as GmuInvoiceReport
        // The pay amount is 120 + 54 + 36 = 210 over two invoices, and C-0's 500 is left out. The
        // other asserted values satisfy 175 × 1.2 = 210 and 210 − 175 = 35.
        assertEquals(listOf(210.0, 35.0, 175.0, 2), listOf(report.totalPayAmount, report.totalTaxAmount, report.totalAmount, report.totalTransactionCount))
    }

    @Test
    fun printCheckInvoiceHandsTheCheckInvoiceDetailToTheCallback() {
        setUp(enableGmu = true)
        authorizeGmu()
        val ettn = sell("C-7", 120.0, 54.0)
        val checkId = pos.store.createCheck().get("id").asString
        // The backend check is given the ETTN and invoice number of the invoice that sell sent, so
        // printCheckInvoice can reach that invoice.
        pos.store.check(checkId).invoiceInfo = JsonObject().apply { addProperty("ettn", ettn); addProperty("invoiceNo", "GMU1") }
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        SimpraGmuPosModule.printCheckInvoice(checkId, recorder<SimpraGmuPosCheckInvoicePrintCallback>(calls))
        waitFor("callback") { calls.isNotEmpty() }
        assertEquals("invoiceDetailFetched", calls.single().first)
        val detail = calls.single().second[0] as SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail
        // The C-7 sale paid 120 + 54 = 174, and the asserted tax of 29 satisfies 174 − 29 = 145 =
        // 174 / 1.2.
        assertEquals(listOf(174.0, 29.0), listOf(detail.totalPayAmount, detail.totalTaxAmount))

        // a check the backend doesn't know: the error reaches the callback and the loading ends
        var loading = 0
        val errors = mutableListOf<Throwable>()
        SimpraGmuPosModule.printCheckInvoice("no-such-check", object : SimpraGmuPosCheckInvoicePrintCallback {
            override fun invoiceDetailFetched(invoiceDetail: SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail) {}
            override fun showLoading() { loading++ }
            override fun hideLoading() { loading-- }
            override fun showError(throwable: Throwable) { errors += throwable }
        })
        waitFor("error") { errors.isNotEmpty() }
        // Each showLoading is matched by a hideLoading even on the error path, so the counter
        // comes back to zero.
        assertEquals(0, loading)
    }

    @Test
    fun continueLastOpenOrderOpensTheLastOpenCheck() {
        setUp(enableGmu = true)
        Prefs.shouldLastOpenOrderContinue = true
        val checkId = pos.store.createCheck().get("id").asString
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.continueLastOpenOrder(activity)
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns. The first non-null result is
        // therefore kept in started; otherwise later polls would get null and the wait would never
        // pass.
        waitFor("check detail started") { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        // The splash intent must carry a ShowCheckDetail action for the check created above.
        assertEquals(SplashActivity.RequiredAction.ShowCheckDetail(checkId), started!!.extras!!.get("EXTRA_REQUIRED_ACTION"))
    }

    @Test
    fun controlReversalWithNoPendingPaymentReportsNotFound() {
        setUp(enableGmu = true)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        SimpraGmuPosModule.setSimpraGmuPosReversalCallback(recorder<SimpraGmuPosReversalCallback>(calls))
        // No payment exists, so the only expected callback is reversalPaymentNotFound.
        SimpraGmuPosModule.controlReversal("cashier")
        waitFor("callback") { calls.isNotEmpty() }
        assertEquals(listOf("reversalPaymentNotFound"), calls.map { it.first })
    }

    @Test
    fun updatedPendingPaymentIsFoundByControlReversalAndStartReversalForwardsIt() {
        setUp(enableGmu = true)
        authorizeGmu()
        val checkId = pos.store.createCheck().get("id").asString
        // A credit card payment of 0.0 is created directly in the backend on the new check.
        // updatePayment and controlReversal then have a payment to act on.
        val paymentId = pos.store.createPayment(JsonObject().apply {
            addProperty("orderId", checkId); addProperty("amount", 0.0); addProperty("paymentKind", "CreditCard"); addProperty("appId", 2)
        }).get("id").asString
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        SimpraGmuPosModule.updatePayment(paymentId, "cashier", checkId, "key-1", "tx-1", 0.0, recorder<SimpraGmuPosUpdatePaymentCallback>(calls))
        waitFor("callback") { calls.isNotEmpty() }
        // Both recorders share calls. Removing the update callback here means the next wait only
        // passes on a reversal callback.
        assertEquals("onPaymentUpdated" to listOf<Any?>(checkId, paymentId, "tx-1", 0.0), calls.removeAt(0))

        SimpraGmuPosModule.setSimpraGmuPosReversalCallback(recorder<SimpraGmuPosReversalCallback>(calls))
        SimpraGmuPosModule.controlReversal("cashier")
        waitFor("callback") { calls.isNotEmpty() }
        val (name, args) = calls.removeAt(0)
        // controlReversal must report the key, user, check and payment given to updatePayment. The
        // third argument is only checked to be non-empty.
        assertEquals(listOf("onStartReversal", "key-1", "cashier", checkId, paymentId), listOf(name, args[0], args[1], args[3], args[4]))
        assertTrue((args[2] as String).isNotEmpty())

        // This is asserted without waiting, so startReversal must reach the reversal callback
        // before it returns. The recorded arguments end with a null after the payment kind.
        SimpraGmuPosModule.startReversal("key-1", "cashier", "tx-2", checkId, paymentId, 5.0, 1, PosPaymentKind.CreditCard)
        assertEquals("onStartReversal" to listOf<Any?>("key-1", "cashier", "tx-2", checkId, paymentId, 5.0, 1, PosPaymentKind.CreditCard, null), calls.single())
    }
}
