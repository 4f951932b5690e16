package com.velmetor.android.simpra.gmu.pos.ui.payment

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosConfig
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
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
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.start(host)
        val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list: RecyclerView = products.findViewById(R.id.recyclerViewProducts)
        waitFor("products") { (list.adapter?.itemCount ?: 0) >= 1 }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        tap(adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView)
        waitFor("check line") { stub.store.checks.values.singleOrNull()?.lines?.size == 1 }
        tap(products.findViewById(R.id.fabButtonCheck))
        return Robolectric.buildActivity(CheckActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
    }

    @Test
    fun cashPaymentClosesTheCheckAndNotifiesTheHost() {
        var closed: SimpraGmuPosCheckClosedCallback.ClosedCheck? = null
        SimpraGmuPosModule.setSimpraGmuPosCheckClosedCallback(object : SimpraGmuPosCheckClosedCallback {
            override fun onCheckClosed(closedCheck: SimpraGmuPosCheckClosedCallback.ClosedCheck) { closed = closedCheck }
        })
        val checkScreen = checkScreenWithOneProduct()
        val cash = checkScreen.findViewById<View>(R.id.paymentMethodButtonLeft)
        waitFor("payment buttons") { checkScreen.findViewById<android.widget.TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        tap(cash)
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(checkScreen).nextStartedActivity).setup().get()
        waitFor("pay button") { payment.findViewById<View>(R.id.buttonPay).isEnabled }
        tap(payment.findViewById(R.id.buttonPay))
        val check = stub.store.checks.values.single()
        waitFor("completed dialog") { payment.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) != null }
        assertEquals("Closed", check.status)
        val dialog = payment.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) as AlertDialog
        tap(dialog.requireView().findViewById(R.id.textViewPositive))
        waitFor("closed callback") { closed != null }
        assertEquals(check.id, closed!!.checkId)
    }

    @Test
    fun cardPaymentIsHandedToTheHostPos() {
        var started: Pair<String, Double>? = null
        SimpraGmuPosModule.setSimpraGmuPosCallback(object : SimpraGmuPosCallback {
            override fun onStartPos(checkId: String, orderNumber: String, operatorId: String, amount: Double,
                                    paymentTypeInfo: SimpraGmuPosCallback.PaymentTypeInfo) { started = checkId to amount }
        })
        val checkScreen = checkScreenWithOneProduct()
        waitFor("payment buttons") { checkScreen.findViewById<android.widget.TextView>(R.id.paymentButtonTextRight).text.toString() == "Credit card" }
        tap(checkScreen.findViewById(R.id.paymentMethodButtonRight))
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(checkScreen).nextStartedActivity).setup().get()
        waitFor("pay button") { payment.findViewById<View>(R.id.buttonPay).isEnabled }
        tap(payment.findViewById(R.id.buttonPay))
        waitFor("host POS started") { started != null }
        val check = stub.store.checks.values.single()
        assertEquals(check.id to 10.0, started)
        assertEquals(listOf("Pending"), check.payments.map { it.status })
    }
}
