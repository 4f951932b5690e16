/*
 * Robolectric tests of paying a check against the backend stub: full cash payment, cash paid in
 * two parts, card payment handed to the host, paid and failed host card results, and canceling
 * pending payments. Most tests open screens through shared helpers, read the single check from the
 * stub's store and wait on asynchronous results. tearDown first closes the selling screens and
 * then stops the stub.
 */
package com.velmetor.android.simpra.gmu.pos.ui.payment

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.alertDialog
import com.velmetor.android.simpra.gmu.pos.cardPaymentOnHost
import com.velmetor.android.simpra.gmu.pos.checkScreenWithWater
import com.velmetor.android.simpra.gmu.pos.closeSellingScreens
import com.velmetor.android.simpra.gmu.pos.confirm
import com.velmetor.android.simpra.gmu.pos.hostReturnsCardResult
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.message
import com.velmetor.android.simpra.gmu.pos.onMain
import com.velmetor.android.simpra.gmu.pos.pay
import com.velmetor.android.simpra.gmu.pos.paymentScreen
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosSessionCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.CheckRepository
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentDetail
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.check.usecase.CancelPayments
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.obj
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import kotlinx.coroutines.MainScope
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.UseCaseRunner

@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {

    private val stub = PosBackendStub().start()

    @After
    fun tearDown() {
        closeSellingScreens()
        stub.shutdown()
    }

    /** Logs in, sells one water and opens the check screen. */
    private fun checkScreenWithOneProduct(): CheckActivity = startSelling(stub).checkScreenWithWater()

    @Test
    fun cashPaymentClosesTheCheckAndNotifiesTheHost() {
        // The host's closed-check callback is captured through the module; it must report the same
        // check id the store holds.
        var closed: SimpraGmuPosCheckClosedCallback.ClosedCheck? = null
        SimpraGmuPosModule.setSimpraGmuPosCheckClosedCallback(object : SimpraGmuPosCheckClosedCallback {
            override fun onCheckClosed(closedCheck: SimpraGmuPosCheckClosedCallback.ClosedCheck) { closed = closedCheck }
        })
        val checkScreen = checkScreenWithOneProduct()
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        val payment = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft).first
        pay(payment)
        val check = stub.store.checks.values.single()
        // By the time the result dialog shows, the store already marks the check Closed; the host
        // callback is awaited only after the dialog is confirmed.
        payment.alertDialog()
        assertEquals("Closed", check.status)
        payment.confirm()
        waitFor("closed callback") { closed != null }
        assertEquals(check.id, closed!!.checkId)
    }

    @Test
    fun cardPaymentIsHandedToTheHostPosOnceTheHostConfirmsTheSession() {
        var sessionChecks = 0
        // Counts session checks and runs the continuation, so the card payment goes on; exactly
        // one check is expected.
        SimpraGmuPosModule.setSimpraGmuPosSessionCallback(SimpraGmuPosSessionCallback { sessionChecks++; it() })
        val started = cardPaymentOnHost(stub)
        val check = stub.store.checks.values.single()
        assertEquals(1, sessionChecks)
        // The host receives the check id and 10.0, the whole check. The partial test below
        // confirms this total, since 4.0 paid leaves 6.0.
        assertEquals(check.id to 10.0, started)
        // The card payment stays Pending while the host handles it.
        assertEquals(listOf("Pending"), check.payments.map { it.status })
    }

    @Test
    fun hostCardResultCompletesThePaymentAndTheCheckCloses() {
        val products = hostReturnsCardResult(stub, PaymentStatus.PAID)
        val check = stub.store.checks.values.single()
        assertEquals(listOf("Successful"), check.payments.map { it.status })
        products.confirm()
        // Confirming on the products screen starts the check screen; it is built from that intent.
        val checkScreen = Robolectric.buildActivity(CheckActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        val payment = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft).first // nothing unpaid: pays the zero rest at once
        payment.alertDialog()
        assertEquals("Closed", check.status)
    }

    @Test
    fun failedHostCardResultShowsTheUnsuccessfulDialog() {
        val products = hostReturnsCardResult(stub, PaymentStatus.FAILED)
        val check = stub.store.checks.values.single()
        assertEquals(listOf("Failed"), check.payments.map { it.status })
        val message = products.alertDialog().message()
        // The failed message is the format string filled with an empty argument, and the check
        // stays Open.
        assertEquals(products.getString(R.string.simpra_gmu_pos_payment_failed, ""), message)
        assertEquals("Open", check.status)
    }

    @Test
    fun partialCashPaymentLeavesTheRestPayable() {
        val checkScreen = checkScreenWithOneProduct()
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        val (first, intent) = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft)
        val amount = first.findViewById<EditText>(R.id.editTextAmount)
        amount.setText("5") // the whole amount replaced by one digit
        // The field fills in digits as cents: "5" reads 0.05, so "400" below is 4.00, which
        // matches the 4.0 payment in the store.
        assertEquals(DecimalUtils.withCurrency(0.05), amount.text.toString())
        amount.setText("400")
        pay(first)
        first.alertDialog()
        val check = stub.store.checks.values.single()
        assertEquals("Open", check.status)
        assertEquals(listOf(4.0), check.payments.map { it.amount.toDouble() })
        first.confirm()
        // Returning RESULT_OK for the first payment screen's intent lets the check screen open the
        // next one. That screen shows the rest, 10.0 - 4.0 = 6.0.
        shadowOf(checkScreen).receiveResult(intent, Activity.RESULT_OK, null)
        val second = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft).first
        waitFor("rest") { second.findViewById<TextView>(R.id.tvRemainingAmount).text.toString() == DecimalUtils.withCurrency(6.0) }
        pay(second)
        second.alertDialog()
        assertEquals("Closed", check.status)
    }

    /**
     * Two pending card payments of 1.0 each are canceled together. The reload must come after both
     * cancellations, and no payment may remain pending.
     */
    @Test
    fun pendingPaymentsAreReloadedOnceAllOfThemAreCanceled() {
        loginTo(stub)
        val store = stub.store
        val id = store.createCheck().get("id").asString
        store.updateItems(obj("orderId" to id, "orderItems" to listOf(obj("productId" to store.products.first { it.price != null }.id, "quantity" to 1.0))))
        val pending = (1..2).map { store.createPayment(obj("orderId" to id, "paymentKind" to "CreditCard", "amount" to 1.0)).get("id").asString }
        val backend = stub.server.dispatcher
        stub.server.dispatcher = object : Dispatcher() { // the first cancellation answers last
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only the request whose path carries the first payment's id is held back 500 ms,
                // so it completes after the second one.
                if (pending[0] in request.path!!) Thread.sleep(500)
                return backend.dispatch(request)
            }
        }
        val errors = mutableListOf<Throwable>()
        // The runner collects errors so the test can require none; loading changes are ignored.
        val runner = object : UseCaseRunner {
            override val useCaseScope = MainScope()
            override fun onUseCaseLoading(loading: Boolean) = Unit
            override fun onUseCaseError(error: Throwable) { errors += error }
        }
        var reloaded: Check? = null
        // The check is read from the repository on the main thread, with the same two pending
        // payments the cancel receives.
        val check = onMain { CheckRepository().getCheck(id) }
        CancelPayments(runner, object : CancelPayments.Callbacks {
            override fun onPaymentsCanceled(check: Check, paymentAmount: Double, paymentDetail: PaymentDetail) { reloaded = check }
        }).invoke(check, 1.0, check.pendingPayments, PaymentDetail(1, PaymentKind.Cash, false))
        waitFor("reloaded check") { reloaded != null }
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(emptyList<String>(), reloaded!!.pendingPayments.map { it.id })
    }
}
