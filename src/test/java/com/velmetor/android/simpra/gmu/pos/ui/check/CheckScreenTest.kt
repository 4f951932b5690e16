package com.velmetor.android.simpra.gmu.pos.ui.check

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.alertDialog
import com.velmetor.android.simpra.gmu.pos.checkScreenWithWater
import com.velmetor.android.simpra.gmu.pos.closeSellingScreens
import com.velmetor.android.simpra.gmu.pos.enterOnSheet
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.message
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosErrorType
import com.velmetor.android.simpra.gmu.pos.repository.base.model.InvalidOperationAfterPaymentError
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.obj
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.ui.discount.ApplyDiscountActivity
import com.velmetor.android.simpra.gmu.pos.ui.payment.PaymentActivity
import com.velmetor.android.simpra.gmu.pos.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckScreenTest {

    /**
     * JUnit builds a new instance for each test, so every test starts its own backend stub, and
     * tearDown shuts it down.
     */
    private val stub = PosBackendStub().start()

    @After
    fun tearDown() {
        closeSellingScreens()
        stub.shutdown()
    }

    /**
     * This is re-read on each access, so polls see the stub's latest state. single() fails unless
     * the stub holds exactly one check.
     */
    private val check get() = stub.store.checks.values.single()

    /**
     * Fails unless the check list shows exactly one row.
     */
    private fun CheckActivity.row() = findViewById<RecyclerView>(R.id.recyclerViewCheckItems).itemViews().single()

    /** Waits until the screen and the backend both hold the line with [quantity]. */
    private fun CheckActivity.waitForQuantity(quantity: Int) = waitFor("quantity $quantity") {
        // Both sides must agree, so a screen that changes before the backend answers does not end
        // the wait.
        row().findViewById<TextView>(R.id.textViewCheckItemQuantity).text == "$quantity" && check.lines.single().quantity.toInt() == quantity
    }

    @Test
    fun linesGoUpDownAndOverriddenAndRemovingTheLastCancelsTheCheck() {
        val screen = startSelling(stub) { setBulkProductEntry(true) }.checkScreenWithWater()
        // Each tap waits for its result before the row is looked up again: 1 goes to 2, then back
        // to 1.
        tap(screen.row().findViewById(R.id.textViewCheckItemIncrease))
        screen.waitForQuantity(2)
        tap(screen.row().findViewById(R.id.textViewCheckItemDecrease))
        screen.waitForQuantity(1)
        screen.row().findViewById<View>(R.id.relativeLayoutCheckItem).performLongClick()
        // The sheet sets the quantity rather than adding to it: entering 3 on a quantity of 1
        // gives 3, not 4.
        screen.enterOnSheet(R.id.editTextProductItemquantity, "3")
        screen.waitForQuantity(3)

        // Removes the only line, which cancels the whole check on the backend.
        screen.checkItemsRecyclerAdapter.onSwipeButtonClick(0)
        waitFor("cancel") { check.status == "Canceled" }
        waitFor("the screen to close") { screen.isFinishing } // once the backend's answer arrives
    }

    @Test
    fun editingAfterAPaymentIsRefused() {
        var refused: GmuPosError? = null
        SimpraGmuPosModule.setSimpraGmuPosErrorCallback { refused = it; true }
        val screen = startSelling(stub).checkScreenWithWater()
        waitFor("payment buttons") { screen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        tap(screen.findViewById(R.id.paymentMethodButtonLeft))
        val started = shadowOf(screen).nextStartedActivityForResult
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, started.intent).setup().get()
        waitFor("pay button") { payment.findViewById<View>(R.id.buttonPay).isEnabled }
        // Digits are read as cents, so "500" pays 5.00 of the 10.00 water check and leaves the
        // rest unpaid.
        payment.findViewById<EditText>(R.id.editTextAmount).setText("500")
        tap(payment.findViewById(R.id.buttonPay))
        tap(payment.alertDialog().requireView().findViewById(R.id.textViewPositive))
        // Robolectric does not pass the result between these activities, so it is handed back with
        // the same intent.
        shadowOf(screen).receiveResult(started.intent, shadowOf(payment).resultCode, null)
        // Waits until the app's current check holds the payment, the state in which the edit below
        // is refused.
        waitFor("the payment on the check screen") { CheckEventReceiver.getCurrentCheck()?.hasAnySuccessfulPayments == true }

        tap(screen.row().findViewById(R.id.textViewCheckItemIncrease))
        waitFor("refusal") { refused != null }
        assertTrue(refused!!.throwable is InvalidOperationAfterPaymentError)
        assertEquals(GmuPosErrorType.INVALID_OPERATION_AFTER_PAYMENT_ERROR, refused!!.errorType)
        // Neither the payment nor the quantity changed on the backend.
        assertEquals(listOf("Successful"), check.payments.map { it.status })
        assertEquals(1, check.lines.single().quantity.toInt())
    }

    @Test
    fun removingALineUnderTheAppliedDiscountLeadsToTheDiscounts() {
        val screen = startSelling(stub).checkScreenWithWater()
        // The discount is put on the check in the stub directly, without the discount screen.
        stub.store.applyDiscount("dsc-five", obj("orderId" to check.id))
        // At quantity 1 the decrease would remove the line, which the applied discount blocks.
        tap(screen.row().findViewById(R.id.textViewCheckItemDecrease))
        val dialog = screen.alertDialog()
        assertEquals(screen.getString(R.string.simpra_gmu_pos_message_remove_discount_to_remove_item), dialog.message())
        tap(dialog.requireView().findViewById(R.id.textViewPositive))
        // Yes leads to the discount screen, and the line stays on the check.
        assertEquals(ApplyDiscountActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals(1, check.lines.size)
    }
}
