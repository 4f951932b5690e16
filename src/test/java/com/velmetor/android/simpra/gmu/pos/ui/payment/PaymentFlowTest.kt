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
import com.velmetor.android.simpra.gmu.pos.message
import com.velmetor.android.simpra.gmu.pos.pay
import com.velmetor.android.simpra.gmu.pos.paymentScreen
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosSessionCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {

    /**
     * A new stub for each test, since JUnit builds a new instance for each.
     */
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
        var closed: SimpraGmuPosCheckClosedCallback.ClosedCheck? = null
        SimpraGmuPosModule.setSimpraGmuPosCheckClosedCallback(object : SimpraGmuPosCheckClosedCallback {
            override fun onCheckClosed(closedCheck: SimpraGmuPosCheckClosedCallback.ClosedCheck) { closed = closedCheck }
        })
        val checkScreen = checkScreenWithOneProduct()
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        val payment = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft).first
        pay(payment)
        // The backend closes the check before the dialog is confirmed. The host's closed callback
        // is awaited only after confirm.
        val check = stub.store.checks.values.single()
        payment.alertDialog()
        assertEquals("Closed", check.status)
        payment.confirm()
        waitFor("closed callback") { closed != null }
        // The host gets the backend's check id.
        assertEquals(check.id, closed!!.checkId)
    }

    @Test
    fun cardPaymentIsHandedToTheHostPosOnceTheHostConfirmsTheSession() {
        var sessionChecks = 0
        // Counts the session checks and confirms each by calling the given function. Exactly one
        // is expected.
        SimpraGmuPosModule.setSimpraGmuPosSessionCallback(SimpraGmuPosSessionCallback { sessionChecks++; it() })
        val started = cardPaymentOnHost(stub)
        val check = stub.store.checks.values.single()
        assertEquals(1, sessionChecks)
        // The host is handed the check id and the whole 10.0 of one water. The payment stays
        // Pending until a result comes back.
        assertEquals(check.id to 10.0, started)
        assertEquals(listOf("Pending"), check.payments.map { it.status })
    }

    @Test
    fun hostCardResultCompletesThePaymentAndTheCheckCloses() {
        val products = hostReturnsCardResult(stub, PaymentStatus.PAID)
        val check = stub.store.checks.values.single()
        assertEquals(listOf("Successful"), check.payments.map { it.status })
        // confirm starts the check screen, which is built from that intent.
        products.confirm()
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
        // The expected text is the failure message formatted with an empty detail.
        assertEquals(products.getString(R.string.simpra_gmu_pos_payment_failed, ""), message)
        // A failed payment leaves the check open.
        assertEquals("Open", check.status)
    }

    @Test
    fun partialCashPaymentLeavesTheRestPayable() {
        val checkScreen = checkScreenWithOneProduct()
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        val (first, intent) = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft)
        val amount = first.findViewById<EditText>(R.id.editTextAmount)
        amount.setText("5") // the whole amount replaced by one digit
        // Digits fill from the cents: "5" shows 0.05.
        assertEquals(DecimalUtils.withCurrency(0.05), amount.text.toString())
        // "400" is 4.00 of the 10.00 total, leaving 6.00 to pay.
        amount.setText("400")
        pay(first)
        first.alertDialog()
        val check = stub.store.checks.values.single()
        assertEquals("Open", check.status)
        assertEquals(listOf(4.0), check.payments.map { it.amount.toDouble() })
        first.confirm()
        // Robolectric does not deliver the payment screen's result, so it is passed back with the
        // intent that opened that screen.
        shadowOf(checkScreen).receiveResult(intent, Activity.RESULT_OK, null)
        val second = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft).first
        // The second screen must show the rest, 10.00 - 4.00 = 6.00, before it is paid.
        waitFor("rest") { second.findViewById<TextView>(R.id.tvRemainingAmount).text.toString() == DecimalUtils.withCurrency(6.0) }
        pay(second)
        second.alertDialog()
        assertEquals("Closed", check.status)
    }
}
