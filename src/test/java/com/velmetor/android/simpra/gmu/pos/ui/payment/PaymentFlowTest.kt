package com.velmetor.android.simpra.gmu.pos.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosConfig
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {

    private val stub = PosBackendStub().start()
    private lateinit var host: Activity

    @After
    fun tearDown() = stub.shutdown()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun tap(view: View) {
        Thread.sleep(350)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Logs in, sells the first product and opens the check screen. */
    private fun checkScreenWithOneProduct(): CheckActivity {
        SimpraGmuPosModule.init(
            SimpraGmuPosConfig.Builder(RuntimeEnvironment.getApplication())
                .setBaseUrl(stub.baseUrl).setAuthenticationUrl(stub.authUrl)
                .setClientParameters(stub.store.clientId, stub.store.clientSecret)
                .setGmuUsage(false).build()
        )
        var authorized: Boolean? = null
        SimpraGmuPosModule.login("cashier", "1234", object : SimpraGmuPosAuthorizeCallback {
            override fun authDone(message: Boolean) { authorized = message }
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
            override fun showError(throwable: Throwable) = throw throwable
        })
        waitFor("login") { authorized != null }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.start(host)
        val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("products") { (products.findViewById<RecyclerView?>(R.id.recyclerViewProducts)?.adapter?.itemCount ?: 0) >= 1 }
        val list: RecyclerView = products.findViewById(R.id.recyclerViewProducts)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        tap(adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView)
        waitFor("check line") { stub.store.checks.values.singleOrNull()?.lines?.size == 1 }
        tap(products.findViewById(R.id.fabButtonCheck))
        return Robolectric.buildActivity(CheckActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
    }

    private fun dialogIn(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) as AlertDialog?

    private fun tapOk(activity: FragmentActivity) = tap(dialogIn(activity)!!.requireView().findViewById(R.id.textViewPositive))

    /** Taps a payment button on the check screen and opens the payment screen it starts, with that screen's intent. */
    private fun paymentScreen(checkScreen: CheckActivity, button: Int): Pair<PaymentActivity, Intent> {
        tap(checkScreen.findViewById(button))
        val intent = shadowOf(checkScreen).nextStartedActivity
        return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get() to intent
    }

    private fun pay(payment: PaymentActivity) {
        waitFor("pay button") { payment.findViewById<View>(R.id.buttonPay).isEnabled }
        tap(payment.findViewById(R.id.buttonPay))
    }

    /** Pays the one-product check by credit card up to the host's SimpraGmuPosCallback.onStartPos; returns its (checkId, amount). */
    private fun cardPaymentOnHost(): Pair<String, Double> {
        var started: Pair<String, Double>? = null
        SimpraGmuPosModule.setSimpraGmuPosCallback(object : SimpraGmuPosCallback {
            override fun onStartPos(checkId: String, orderNumber: String, operatorId: String, amount: Double,
                                    paymentTypeInfo: SimpraGmuPosCallback.PaymentTypeInfo) { started = checkId to amount }
        })
        val checkScreen = checkScreenWithOneProduct()
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextRight).text.toString() == "Credit card" }
        pay(paymentScreen(checkScreen, R.id.paymentMethodButtonRight).first)
        waitFor("host POS started") { started != null }
        return started!!
    }

    /** The host returns the card payment's [status] through SimpraGmuPosModule.sendPayment; returns the products screen with its dialog. */
    private fun hostReturnsCardResult(status: PaymentStatus): ProductsActivity {
        cardPaymentOnHost()
        val check = stub.store.checks.values.single()
        SimpraGmuPosModule.sendPayment(host, check.id, check.payments.single().id, status, "tx-1", 10.0, 1, PaymentKind.CreditCard)
        val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("payment result dialog") { dialogIn(products) != null }
        return products
    }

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
        val check = stub.store.checks.values.single()
        waitFor("completed dialog") { dialogIn(payment) != null }
        assertEquals("Closed", check.status)
        tapOk(payment)
        waitFor("closed callback") { closed != null }
        assertEquals(check.id, closed!!.checkId)
    }

    @Test
    fun cardPaymentIsHandedToTheHostPos() {
        val started = cardPaymentOnHost()
        val check = stub.store.checks.values.single()
        assertEquals(check.id to 10.0, started)
        assertEquals(listOf("Pending"), check.payments.map { it.status })
    }

    @Test
    fun hostCardResultCompletesThePaymentAndTheCheckCloses() {
        val products = hostReturnsCardResult(PaymentStatus.PAID)
        val check = stub.store.checks.values.single()
        assertEquals(listOf("Successful"), check.payments.map { it.status })
        tapOk(products)
        val checkScreen = Robolectric.buildActivity(CheckActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        val payment = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft).first // nothing unpaid: pays the zero rest at once
        waitFor("completed dialog") { dialogIn(payment) != null }
        assertEquals("Closed", check.status)
    }

    @Test
    fun failedHostCardResultShowsTheUnsuccessfulDialog() {
        val products = hostReturnsCardResult(PaymentStatus.FAILED)
        val check = stub.store.checks.values.single()
        assertEquals(listOf("Failed"), check.payments.map { it.status })
        val message = dialogIn(products)!!.requireView().findViewById<TextView>(R.id.textViewDialogMessage).text.toString()
        assertEquals(products.getString(R.string.simpra_gmu_pos_payment_failed, ""), message)
        assertEquals("Open", check.status)
    }

    @Test
    fun partialCashPaymentLeavesTheRestPayable() {
        val checkScreen = checkScreenWithOneProduct()
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        val (first, intent) = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft)
        first.findViewById<EditText>(R.id.editTextAmount).setText("400")
        pay(first)
        waitFor("partial payment dialog") { dialogIn(first) != null }
        val check = stub.store.checks.values.single()
        assertEquals("Open", check.status)
        assertEquals(listOf(4.0), check.payments.map { it.amount.toDouble() })
        tapOk(first)
        shadowOf(checkScreen).receiveResult(intent, Activity.RESULT_OK, null)
        val second = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft).first
        waitFor("rest") { second.findViewById<TextView>(R.id.tvRemainingAmount).text.toString() == DecimalUtils.withCurrency(6.0) }
        pay(second)
        waitFor("completed dialog") { dialogIn(second) != null }
        assertEquals("Closed", check.status)
    }
}
