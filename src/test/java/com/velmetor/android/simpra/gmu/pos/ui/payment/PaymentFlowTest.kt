package com.velmetor.android.simpra.gmu.pos.ui.payment

import android.view.View
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.alertDialog
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.checkScreenWithWater
import com.velmetor.android.simpra.gmu.pos.closeSellingScreens
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentFlowTest {

    private val stub = PosBackendStub().start()

    @After
    fun tearDown() {
        closeSellingScreens()
        stub.shutdown()
    }

    @Test
    fun cashPaymentClosesTheCheckAndNotifiesTheHost() {
        var closed: SimpraGmuPosCheckClosedCallback.ClosedCheck? = null
        SimpraGmuPosModule.setSimpraGmuPosCheckClosedCallback(object : SimpraGmuPosCheckClosedCallback {
            override fun onCheckClosed(closedCheck: SimpraGmuPosCheckClosedCallback.ClosedCheck) { closed = closedCheck }
        })
        val checkScreen = startSelling(stub).checkScreenWithWater()
        val cash = checkScreen.findViewById<View>(R.id.paymentMethodButtonLeft)
        waitFor("payment buttons") { checkScreen.findViewById<android.widget.TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        tap(cash)
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(checkScreen).nextStartedActivity).setup().get()
        waitFor("pay button") { payment.findViewById<View>(R.id.buttonPay).isEnabled }
        tap(payment.findViewById(R.id.buttonPay))
        val check = stub.store.checks.values.single()
        val dialog = payment.alertDialog()
        assertEquals("Closed", check.status)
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
        val checkScreen = startSelling(stub).checkScreenWithWater()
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
