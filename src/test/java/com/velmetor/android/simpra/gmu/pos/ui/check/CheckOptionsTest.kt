/*
 * Runs check-screen options (discounts, exemption and withholding tax codes, e-SMM and
 * accommodation tax) with GMU on, against a PosBackendStub and a GmuStubServer created per test.
 * Each test sells one water, opens the options sheet through the menu, and follows the started
 * activity or dialog by fragment tag. It then waits for the stub's check to change and for the
 * screen to show the totals the stub recomputes. Errors reach the list through the module's error
 * callback, which checkScreen registers before selling. Helpers walk view trees to find list rows
 * by text.
 */
package com.velmetor.android.simpra.gmu.pos.ui.check

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.checkScreenWithWater
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.stopStandIns
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.repository.base.model.ApiErrorCode
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosErrorType
import com.velmetor.android.simpra.gmu.pos.row
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.Totals
import com.velmetor.android.simpra.gmu.pos.stub.obj
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.ui.common.options.OptionsRecyclerAdapter
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import com.velmetor.android.simpra.gmu.pos.stub.Check as BackendCheck

/** Discounts and tax options from the check screen, against the POS and GMU stand-ins, GMU on. */
@RunWith(RobolectricTestRunner::class)
class CheckOptionsTest {
    private val pos = PosBackendStub().start()
    private val gmu = GmuStubServer().apply { start() }
    /**
     * Filled by the callback registered in checkScreen; tests compare its codes or types.
     */
    private val errors = mutableListOf<GmuPosError>()
    /**
     * single() fails unless the stub holds exactly one check; every read recomputes from the
     * store.
     */
    private val check: BackendCheck get() = pos.store.checks.values.single()

    @After
    fun stop() = stopStandIns(pos, gmu)

    /** Logs in with GMU on, sells one water (10.00) and opens the check screen. */
    private fun checkScreen(): CheckActivity {
        SimpraGmuPosModule.setSimpraGmuPosErrorCallback { errors += it; false }
        return startSelling(pos, gmu).checkScreenWithWater()
    }

    /**
     * Depth-first and lazy, starting with the view itself, so callers can stop at the first match.
     */
    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() } ?: emptySequence())

    private fun shown(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()
    private fun money(amount: BigDecimal) = DecimalUtils.withCurrency(amount.toDouble())

    /** Waits until the check screen shows the backend's recomputed total and, for [row], [amount]. */
    private fun assertShowsBackendTotals(screen: CheckActivity, row: Int? = null, amount: (Totals) -> BigDecimal = { it.grand }) {
        waitFor("the backend's totals on the check screen") {
            val totals = pos.store.totals(check)
            // Totals are recomputed on every poll, so the wait ends only once the screen text
            // matches the store's current values. The optional row is compared with whatever
            // amount picks from the totals, the grand total by default.
            shown(screen, R.id.textViewTotalAmount) == money(totals.grand) && (row == null || shown(screen, row) == money(amount(totals)))
        }
    }

    /** The view of this screen's fragment tagged [tag] (a dialog's class name; tab pages f0 and f1), once it is up. */
    private fun FragmentActivity.fragmentView(tag: String): View {
        // Dialogs are tagged with their simple class name, and ViewPager2 tab pages use f0 and f1
        // for positions 0 and 1.
        waitFor(tag) { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /** Taps the row of the first list in [view] that shows [text]. */
    private fun tapRow(view: View, text: String) {
        // Takes the first RecyclerView in traversal order. A row is matched by any TextView
        // descendant whose text equals the given text, and first throws if none matches.
        val list = view.descendants().filterIsInstance<RecyclerView>().first()
        waitFor("rows") { (list.adapter?.itemCount ?: 0) > 0 }
        tap((0 until list.adapter!!.itemCount).map(list::row).first { row -> row.descendants().any { it is TextView && it.text.toString() == text } })
    }

    /** Opens the check's options sheet. */
    private fun options(screen: CheckActivity): View {
        // Invokes the menu handler directly with a RoboMenuItem; the sheet it opens is tagged with
        // DialogFragment's simple name.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.menuActions))
        return screen.fragmentView(DialogFragment::class.java.simpleName)
    }

    private fun choose(screen: CheckActivity, title: String) = tapRow(options(screen), title)
    private fun choose(screen: CheckActivity, title: Int) = choose(screen, screen.getString(title))

    /** The screen [screen] started, set up. */
    private fun started(screen: Activity): FragmentActivity {
        // Builds whatever activity class the screen's last started intent names; the unchecked
        // cast assumes it is a FragmentActivity.
        val intent = shadowOf(screen).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
    }

    /**
     * Taps the positive button of the AlertDialog on that activity unless another button id is
     * given.
     */
    private fun answer(activity: FragmentActivity, button: Int = R.id.textViewPositive) =
        tap(activity.fragmentView(AlertDialog::class.java.simpleName).findViewById(button))

    /** Opens the discounts from the options, picks [name] on the Available tab (typing [value] for one without its own) and applies it. */
    private fun applyDiscount(screen: CheckActivity, name: String, value: String? = null, look: (FragmentActivity) -> Unit = {}): FragmentActivity {
        choose(screen, R.string.simpra_gmu_pos_check_operations_discounts_list)
        val discounts = started(screen)
        // look runs before the Available tab is touched, letting a test inspect the other tab
        // first.
        look(discounts)
        val available = discounts.fragmentView("f0")
        assertFalse("Apply before a choice", available.findViewById<View>(R.id.buttonApplyDiscount).isEnabled)
        discounts.findViewById<TabLayout>(R.id.tabsDiscounts).getTabAt(0)!!.select()
        tapRow(available, name)
        // A value is only typed for discounts without their own amount; the value sheet is the
        // DialogFragment found by that tag.
        if (value != null) {
            val sheet = discounts.fragmentView(DialogFragment::class.java.simpleName)   // DiscountValueInputBottomSheet
            sheet.findViewById<SimpraEditText>(R.id.editTextDiscountValue).editText.setText(value)
            tap(sheet.findViewById(R.id.buttonOk))
        }
        tap(available.findViewById(R.id.buttonApplyDiscount))
        // Returns the discounts activity so callers can check whether it finished or answer its
        // dialog.
        return discounts
    }

    @Test
    fun discountIsAppliedAndRemovedAndTheCheckShowsTheBackendTotals() {
        val screen = checkScreen()
        val discounts = applyDiscount(screen, "10 percent") {   // a look at the Applied tab first: nothing applied yet
            it.findViewById<TabLayout>(R.id.tabsDiscounts).getTabAt(1)!!.select()
            val remove = it.fragmentView("f1").findViewById<View>(R.id.buttonRemoveDiscount)
            waitFor("nothing to remove") { !remove.isEnabled }
        }
        waitFor("discount in the backend") { check.discount?.id == "dsc-ten" }
        assertShowsBackendTotals(screen, R.id.textViewDiscountAmount) { it.discount }
        // A successful apply closes the discounts screen.
        waitFor("discount screen closed") { discounts.isFinishing }

        choose(screen, R.string.simpra_gmu_pos_check_operations_discounts_list)
        val applied = started(screen)
        tap(applied.fragmentView("f1").findViewById(R.id.buttonRemoveDiscount))
        waitFor("discount removed in the backend") { check.discount == null }
        assertShowsBackendTotals(screen)
        // Once the discount is gone its row is hidden.
        assertFalse(screen.findViewById<View>(R.id.relativeLayoutDiscountAmount).isShown)
    }

    @Test
    fun aDiscountLargerThanTheTotalIsRefusedWithTheBackendsError() {
        val screen = checkScreen()
        val discounts = applyDiscount(screen, "Manager discount", "5000")   // 50.00 on a 10.00 check
        waitFor("the refusal") { errors.isNotEmpty() }
        assertEquals(listOf(ApiErrorCode.DISCOUNT_IS_BIGGER_THEN_CHECK_AMOUNT.errorCode), errors.map { it.errorCode })
        assertNull(check.discount)
        // On refusal the discounts screen stays open and the check keeps no discount.
        assertFalse(discounts.isFinishing)
        assertShowsBackendTotals(screen)
    }

    @Test
    fun aSecondDiscountReplacesTheFirst() {
        val screen = checkScreen()
        applyDiscount(screen, "10 percent")
        waitFor("first discount") { check.discount?.id == "dsc-ten" }
        assertShowsBackendTotals(screen, R.id.textViewDiscountAmount) { it.discount }
        // Applying a second discount asks first; the positive answer replaces the first one.
        answer(applyDiscount(screen, "5 off"))   // "remove the applied discount?" yes
        waitFor("second discount") { check.discount?.id == "dsc-five" }
        assertShowsBackendTotals(screen, R.id.textViewDiscountAmount) { it.discount }
    }

    private fun taxCodeIsAppliedAndRemoved(option: Int, code: String, removeButton: Int, appliedCode: (BackendCheck) -> String?) {
        val screen = checkScreen()
        choose(screen, option)
        val taxes = started(screen)   // the codes come from the GMU stand-in
        assertFalse("Apply before a choice", taxes.fragmentView("f0").findViewById<View>(R.id.buttonApplyTax).isEnabled)
        tapRow(taxes.fragmentView("f0"), code)
        tap(taxes.fragmentView("f0").findViewById(R.id.buttonApplyTax))
        waitFor("$code in the backend") { appliedCode(check) == code }
        // The row shows exemption plus withholding, each summed over its list.
        assertShowsBackendTotals(screen, R.id.textViewTaxDiscountAmount) { it.exemption.sumOf { a -> a } + it.withholding.sumOf { a -> a } }

        choose(screen, option)
        val applied = started(screen)
        tap(applied.fragmentView("f1").findViewById(removeButton))
        // Removal asks for confirmation, answered positive.
        answer(applied)
        waitFor("$code removed in the backend") { appliedCode(check) == null }
        assertShowsBackendTotals(screen)
    }

    @Test
    fun exemptionTaxCodeIsAppliedAndRemoved() =
        taxCodeIsAppliedAndRemoved(R.string.simpra_gmu_pos_check_operations_exception, "301", R.id.buttonRemoveExceptionTax) { it.exemptionCode }

    @Test
    fun withholdingTaxCodeIsAppliedAndRemoved() =
        taxCodeIsAppliedAndRemoved(R.string.simpra_gmu_pos_check_operations_withholding, "616", R.id.buttonRemoveWithholdingTax) { it.withholdingCode }

    @Test
    fun eSmmAndAccommodationTaxAreToggled() {
        val screen = checkScreen()
        choose(screen, R.string.simpra_gmu_pos_check_operations_e_smm)
        // Turning e-SMM on asks first; the positive answer switches it on.
        answer(screen)
        waitFor("e-SMM in the backend") { check.incomeTax }
        assertShowsBackendTotals(screen, R.id.textViewWithholdingTaxDiscountAmount) { it.incomeTax }
        choose(screen, R.string.simpra_gmu_pos_check_operations_e_smm)
        // Choosing e-SMM again and answering negative is what turns it off in the stub, as the
        // wait below checks.
        answer(screen, R.id.textViewNegative)
        waitFor("e-SMM off in the backend") { !check.incomeTax }

        choose(screen, R.string.simpra_gmu_pos_check_operations_accommodation_tax)
        // Accommodation tax toggles with no dialog.
        waitFor("accommodation tax in the backend") { check.accommodationTax }
        assertShowsBackendTotals(screen, R.id.textViewAccommodationTaxAmount) { it.accommodation }
    }

    @Test
    fun optionsAreNotOfferedOnceAPaymentExists() {
        val screen = checkScreen()
        waitFor("payment buttons") { shown(screen, R.id.paymentButtonTextLeft) == "Cash" }
        tap(screen.findViewById(R.id.paymentMethodButtonLeft))
        val payment = shadowOf(screen).nextStartedActivity
        // the payment screen takes 4.00 in cash and returns
        pos.store.createPayment(obj("orderId" to check.id, "paymentKind" to "Cash", "amount" to 4.0, "appId" to 1))
        shadowOf(screen).receiveResult(payment, Activity.RESULT_OK, null)
        waitFor("the payment on the check screen") { shown(screen, R.id.textViewPaidAmount) == money(BigDecimal("4.00")) }

        val offered = (options(screen).findViewById<RecyclerView>(R.id.recyclerViewOptions).adapter as OptionsRecyclerAdapter).items.map { it.title }
        assertFalse(screen.getString(R.string.simpra_gmu_pos_check_operations_e_smm) in offered)
        // Every offered option is tried; none may start an activity, and each one must add one
        // INVALID_OPERATION_AFTER_PAYMENT_ERROR.
        for (title in offered) choose(screen, title)
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(offered.map { GmuPosErrorType.INVALID_OPERATION_AFTER_PAYMENT_ERROR }, errors.map { it.errorType })
        // The accommodation tax option, if offered, was refused and left the check unchanged.
        assertFalse(check.accommodationTax)
    }
}
