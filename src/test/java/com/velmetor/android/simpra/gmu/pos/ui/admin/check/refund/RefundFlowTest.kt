/*
 * Drives refunds of a closed check with an invoice through Robolectric activities against a
 * PosBackendStub and a GmuStubServer, both started when each test instance is built and stopped in
 * tearDown. setUp logs in with GMU and registers two module callbacks: the refund callback only
 * records what the host POS was asked to refund, and the refunded callback records check ids. Card
 * refunds therefore stop at the host, and each test finishes them itself by calling sendRefund and
 * building the activity that call starts on the host. Cash and partial refunds run inside the app:
 * pick the payment, enter an amount, pick a document line, then enter a slip number.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosRefundCallback
import com.velmetor.android.simpra.gmu.pos.chooseOption
import com.velmetor.android.simpra.gmu.pos.closedCheckWithInvoice
import com.velmetor.android.simpra.gmu.pos.confirm
import com.velmetor.android.simpra.gmu.pos.enter
import com.velmetor.android.simpra.gmu.pos.inDialog
import com.velmetor.android.simpra.gmu.pos.loginWithGmu
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.RefundStatus
import com.velmetor.android.simpra.gmu.pos.row
import com.velmetor.android.simpra.gmu.pos.shown
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.swipeAndTap
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail.AdminCheckDetailActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.AdminCheckListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.DocumentLineSelectionRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.PartialRefundActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.PaymentSelectionRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.partial.entry.PartialRefundAmountEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.splash.SplashActivity
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Full and partial refunds and the host-started ones, against the POS and GMU stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RefundFlowTest {
    /**
     * Started at construction, so every test gets its own server; JUnit makes a fresh instance per
     * test, and tearDown shuts it down.
     */
    private val pos = PosBackendStub().start()
    private val gmu = GmuStubServer().apply { start() }
    /** What the host's POS was asked to refund: payment, amount and document lines. */
    private val hostRefunds = mutableListOf<Triple<SimpraGmuPosRefundCallback.RefundablePayment, Double, List<String>?>>()
    /**
     * Check ids passed to the checked-refunded callback; the card test expects exactly one entry
     * even though two screens observe the refund.
     */
    private val refunded = mutableListOf<String>()
    /**
     * Lazy, so the plain host activity is built on first use in a test body, after setUp has
     * logged in.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        loginWithGmu(pos, gmu)
        // The callback never completes a refund. A test reads the recorded payment and amount back
        // and passes them to sendRefund to play the host's answer.
        SimpraGmuPosModule.setSimpraGmuPosRefundCallback(object : SimpraGmuPosRefundCallback {
            override fun onStartRefund(orderId: String, payment: SimpraGmuPosRefundCallback.RefundablePayment, availableAmount: Double, ticketIds: List<String>?) {
                hostRefunds += Triple(payment, availableAmount, ticketIds)
            }
        })
        SimpraGmuPosModule.setSimpraGmuPosCheckRefundedCallback { refunded += it }
    }

    @After
    fun tearDown() {
        gmu.close()
        pos.shutdown()
    }

    /**
     * Locale.US keeps the decimal separator a dot whatever the default locale, so 12.5 becomes
     * "12.50" in the amount field.
     */
    private fun money(amount: Double) = String.format(Locale.US, "%.2f", amount)

    /** Picks the only payment once it shows [refunded] already refunded and opens the amount sheet. */
    private fun PartialRefundActivity.enterAmount(refunded: Double = 0.0): SimpraEditText {
        val payments: RecyclerView = findViewById(R.id.recyclerViewPaymentItems)
        // singleOrNull gives null for zero or several payments, so the wait holds until exactly
        // one row exists and reports the expected refunded amount.
        waitFor("payments") { (payments.adapter as PaymentSelectionRecyclerAdapter).getItems().singleOrNull()?.refundedAmount == refunded }
        // Continue must stay disabled until a payment row is picked.
        assertFalse(findViewById<View>(R.id.buttonContinue).isEnabled)
        tap(payments.row(0))
        tap(findViewById(R.id.buttonContinue))
        // The returned field belongs to the amount sheet that Continue opens, so callers can
        // retype the amount and watch its OK button.
        return inDialog<PartialRefundAmountEntryBottomSheet>(R.id.editTextPartialRefundAmount) as SimpraEditText
    }

    /** Asks to refund [amount] from the first document line of the check. */
    private fun PartialRefundActivity.refundFirstLine(amount: Double) {
        enterAmount()
        // The amount is typed in the money format; the document lines are only loaded after this,
        // which is why the wait below comes next.
        enter<PartialRefundAmountEntryBottomSheet>(R.id.editTextPartialRefundAmount, money(amount))
        val lines: RecyclerView = findViewById(R.id.recyclerViewDocumentLines)
        // The checks built here carry two document lines; Refund stays disabled until one of them
        // is picked.
        waitFor("document lines") { lines.adapter?.itemCount == 2 }
        assertFalse(findViewById<View>(R.id.buttonRefund).isEnabled)
        tap(lines.row(0))
        tap(findViewById(R.id.buttonRefund))
    }

    @Test
    fun cardRefundGoesToTheHostPosAndSendRefundFinishesItByCancellingTheEArchiveInvoice() {
        val check = closedCheckWithInvoice(pos, PaymentKind.CreditCard)
        val detail = Robolectric.buildActivity(AdminCheckDetailActivity::class.java,
            AdminCheckDetailActivity.newIntent(host, check.id, showRefundButton = true, canBeRefunded = true)).setup().get()
        shadowOf(detail).clickMenuItem(R.id.menuOperations)
        // Index 1 is the full refund in the listed order.
        detail.chooseOption(1) // invoice, full refund, partial refund
        detail.confirm() // refund the card payment
        waitFor("host POS asked") { hostRefunds.isNotEmpty() }
        // single() also fails the test if the host was asked more than once.
        val (payment, amount) = hostRefunds.single()
        assertEquals(check.payments.single().id to check.payments.single().amount.toDouble(), payment.paymentId to amount)
        // Passing null ticket ids makes this a whole-payment refund; the call starts the check
        // list on the host, which the next line builds.
        SimpraGmuPosModule.sendRefund(host, check.id, RefundStatus.Success, payment, null, amount)
        val list = Robolectric.buildActivity(AdminCheckListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        tap(list.inDialog<CancelOrRefundSelectionBottomSheet>(R.id.textViewCancelInvoice))
        // OK stays disabled until a cancel reason is typed.
        assertFalse(list.inDialog<CancelReasonInputBottomSheet>(R.id.buttonOk).isEnabled)
        list.enter<CancelReasonInputBottomSheet>(R.id.editTextCancelReason, "Yanlış adisyon")
        // The stub's check flips to Refunded once the invoice is cancelled with the reason.
        waitFor("refund") { check.status == "Refunded" }
        list.confirm() // refund completed
        waitFor("host told") { refunded.isNotEmpty() }
        // Draining the main looper lets any late second callback arrive before the count is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(check.id), refunded) // once, though the detail and the list both watch refunds
        val refundedDetail = Robolectric.buildActivity(AdminCheckDetailActivity::class.java,
            AdminCheckDetailActivity.newIntent(host, check.id, showRefundButton = false, canBeRefunded = false)).setup().get()
        val shownAmount: TextView = refundedDetail.findViewById(R.id.textViewPaidAmount)
        // After the refund, the paid amount shown on the detail equals the refunded amount
        // formatted with the currency.
        waitFor("refunded amount") { shownAmount.text.toString() == DecimalUtils.withCurrency(amount) }
    }

    @Test
    fun partialRefundOfOneLineMarksTheCheckAndOnlyWhatIsLeftCanBeRefundedNext() {
        val check = closedCheckWithInvoice(pos)
        // Destructuring needs at least two line totals; first and second are each line's total as
        // a double.
        val (first, second) = pos.store.totals(check).lineTotals.map { it.toDouble() }
        val list = Robolectric.buildActivity(AdminCheckListActivity::class.java).setup().get()
        val rows: RecyclerView = list.findViewById(R.id.recyclerViewChecks)
        waitFor("closed check") { rows.adapter?.itemCount == 1 }
        swipeAndTap(rows, 0, 0)
        list.chooseOption(1) // full refund, partial refund
        // The list starts PartialRefundActivity after the option is chosen, so the test waits
        // until an intent is queued before building it.
        waitFor("partial refund screen") { shadowOf(list).peekNextStartedActivity() != null }
        val refund = Robolectric.buildActivity(PartialRefundActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        refund.refundFirstLine(first)
        refund.enter<ExpenseSlipNoInputBottomSheet>(R.id.editTextExpenseSlipNo, "GP-2")
        waitFor("partial refund mark") { check.partialRefund }
        refund.confirm() // partial refund completed
        // The payment row must now show the first line's total as already refunded before the
        // sheet opens again.
        val amount = refund.enterAmount(refunded = first)
        val ok = refund.inDialog<PartialRefundAmountEntryBottomSheet>(R.id.buttonOk)
        // first + second is more than what is left after first was refunded, so OK stays off;
        // second alone fits and is accepted.
        amount.editText.setText(money(first + second))
        assertFalse(ok.isEnabled)
        amount.editText.setText(money(second))
        assertTrue(ok.isEnabled)
        // A partial refund only sets the partialRefund mark; the status stays Closed.
        assertEquals("Closed", check.status)
    }

    @Test
    fun aLineUnpickedAfterTheSlipNumberWasDismissedIsNotRefunded() {
        val check = closedCheckWithInvoice(pos)
        val amount = pos.store.totals(check).lineTotals.minOf { it.toDouble() }
        val refund = Robolectric.buildActivity(PartialRefundActivity::class.java, PartialRefundActivity.newIntent(host, check.id)).setup().get()
        refund.refundFirstLine(amount)
        // Waits until the slip sheet is up before dismissing it, leaving the line selection open.
        refund.inDialog<ExpenseSlipNoInputBottomSheet>(R.id.editTextExpenseSlipNo)
        refund.shown<ExpenseSlipNoInputBottomSheet>()!!.dismiss()
        val lines: RecyclerView = refund.findViewById(R.id.recyclerViewDocumentLines)
        // Tapping row 0 again unpicks it and row 1 becomes the only pick.
        tap(lines.row(0))
        tap(lines.row(1))
        tap(refund.findViewById(R.id.buttonRefund))
        refund.enter<ExpenseSlipNoInputBottomSheet>(R.id.editTextExpenseSlipNo, "GP-4")
        waitFor("partial refund mark") { check.partialRefund }
        refund.confirm() // partial refund completed
        refund.enterAmount(refunded = amount)
        // A minimal amount is entered only to bring the document lines back so their refunded
        // amounts can be read.
        refund.enter<PartialRefundAmountEntryBottomSheet>(R.id.editTextPartialRefundAmount, money(0.01))
        waitFor("document lines") { lines.adapter?.itemCount == 2 }
        // Only the second line carries the refunded amount; the unpicked first line stays at zero.
        assertEquals(listOf(0.0, amount), (lines.adapter as DocumentLineSelectionRecyclerAdapter).items.map { it.documentLine.refundedAmount })
    }

    @Test
    fun cardPartialRefundGoesToTheHostPosAndSendRefundWithItsLinesFinishesIt() {
        val check = closedCheckWithInvoice(pos, PaymentKind.CreditCard)
        val first = pos.store.totals(check).lineTotals.first().toDouble()
        Robolectric.buildActivity(PartialRefundActivity::class.java, PartialRefundActivity.newIntent(host, check.id)).setup().get()
            .refundFirstLine(first)
        // For a partial refund the host receives the picked document line ids, which must be
        // non-null here.
        val (payment, amount, lineIds) = hostRefunds.single()
        // Doubles are compared with a 0.001 tolerance.
        assertEquals(first, amount, 0.001)
        SimpraGmuPosModule.sendRefund(host, check.id, RefundStatus.Success, payment, lineIds!!.toList(), amount)
        // sendRefund with line ids brings PartialRefundActivity back on the host, where only the
        // slip number remains.
        val back = Robolectric.buildActivity(PartialRefundActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        back.enter<ExpenseSlipNoInputBottomSheet>(R.id.editTextExpenseSlipNo, "GP-3")
        waitFor("partial refund mark") { check.partialRefund }
    }

    @Test
    fun refundCheckByIdStartsTheRefundOnTheDetailAndCancelIsNotOfferedForANonEArchiveInvoice() {
        val check = closedCheckWithInvoice(pos, docType = InvoiceDocType.Esmm)
        // The host-side entry point first starts SplashActivity, which starts the detail screen
        // after it has loaded.
        SimpraGmuPosModule.refundCheckById(host, check.id)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("detail") { shadowOf(splash).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(AdminCheckDetailActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        detail.chooseOption(0) // the sheet opens by itself: full refund, partial refund
        detail.confirm() // paid in cash only: start the refund
        // The slip number sheet's OK stays disabled until a number is typed.
        assertFalse(detail.inDialog<ExpenseSlipNoInputBottomSheet>(R.id.buttonOk).isEnabled)
        // For an Esmm document, the cancel-or-refund sheet used for the card check's invoice is
        // never shown.
        assertNull(detail.shown<CancelOrRefundSelectionBottomSheet>())
    }
}
