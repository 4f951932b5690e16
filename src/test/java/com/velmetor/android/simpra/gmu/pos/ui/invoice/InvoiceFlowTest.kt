/*
 * Drives the invoice step of a cash sale with GMU on, under Robolectric, against a PosBackendStub
 * and a GmuStubServer that each test instance starts fresh and stopStandIns stops afterwards.
 * enterTaxNumber walks from a new sale through payment, the yes answer to the invoice question and
 * the tax number sheet, and returns once an InvoiceActivity intent is pending. form then builds
 * that activity from the same intent, so form must follow enterTaxNumber and be called once for
 * each. The tests cover a tax number with no company, a full saved invoice reaching the host
 * callbacks, the invoice question after a host card result, and the picker results.
 */
package com.velmetor.android.simpra.gmu.pos.ui.invoice

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.onMain
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.alertDialog
import com.velmetor.android.simpra.gmu.pos.checkScreenWithWater
import com.velmetor.android.simpra.gmu.pos.confirm
import com.velmetor.android.simpra.gmu.pos.hostReturnsCardResult
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.message
import com.velmetor.android.simpra.gmu.pos.pay
import com.velmetor.android.simpra.gmu.pos.pick
import com.velmetor.android.simpra.gmu.pos.paymentScreen
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.stopStandIns
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.city.CitySelectionActivity
import com.velmetor.android.simpra.gmu.pos.ui.invoice.selection.taxoffice.TaxOfficeSelectionActivity
import com.velmetor.android.simpra.gmu.pos.ui.payment.PaymentActivity
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.repository.city.model.City
import com.velmetor.android.simpra.gmu.repository.taxoffice.model.TaxOffice
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With GMU on: the invoice of a paid check, its city and tax office, and closing the sale. */
@RunWith(RobolectricTestRunner::class)
class InvoiceFlowTest {

    /**
     * Field initializers run for every test, because JUnit makes a new instance per test method,
     * so each test gets its own started servers.
     */
    private val pos = PosBackendStub().start()
    private val gmu = GmuStubServer().apply { start() }

    @After
    fun stop() = stopStandIns(pos, gmu)

    /** Sells one product, pays it in cash, says yes to entering invoice info and enters [taxNo]; returns the payment screen. */
    private fun enterTaxNumber(taxNo: String): PaymentActivity {
        val checkScreen = startSelling(pos, gmu).checkScreenWithWater()
        // The left payment button must read Cash before the payment screen is opened from it, so
        // the payment below is a cash one.
        waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextLeft).text.toString() == "Cash" }
        val payment = paymentScreen(checkScreen, R.id.paymentMethodButtonLeft).first
        pay(payment)
        // The question after paying has to be on screen before confirm answers it with yes.
        payment.alertDialog()
        payment.confirm()
        // A lambda rather than a value, because the fragments are added later and must be looked
        // up again on every poll; the !! expects MakePaymentFragment to exist by then.
        val sendInvoice = { payment.supportFragmentManager.findFragmentByTag("MakePaymentFragment")!!.childFragmentManager.findFragmentByTag("SendInvoiceFragment") }
        // The sheet is tagged with its class's simple name inside SendInvoiceFragment's child
        // manager, so it is searched for there and not in the activity's manager.
        waitFor("tax number sheet") { sendInvoice()?.childFragmentManager?.findFragmentByTag(TcknVknInputDialog::class.java.simpleName) != null }
        val sheet = sendInvoice()!!.childFragmentManager.findFragmentByTag(TcknVknInputDialog::class.java.simpleName)!!.requireView()
        sheet.findViewById<SimpraEditText>(R.id.editTextTcknOrVkn).setText(taxNo)
        tap(sheet.findViewById(R.id.buttonOk))
        // peekNextStartedActivity leaves the intent queued, so form can still take it with
        // nextStartedActivity.
        waitFor("invoice form") { shadowOf(payment).peekNextStartedActivity()?.component?.className == InvoiceActivity::class.java.name }
        return payment
    }

    /**
     * Robolectric only records started intents, so the invoice screen is built and set up by hand
     * from the queued intent; this consumes it, so a second call would get the next intent or
     * none.
     */
    private fun form(payment: PaymentActivity) =
        Robolectric.buildActivity(InvoiceActivity::class.java, shadowOf(payment).nextStartedActivity).setup().get()

    private fun InvoiceActivity.field(id: Int) = findViewById<SimpraEditText>(id)

    @Test
    fun unregisteredTaxNumberFallsBackToManualEntry() {
        val form = form(enterTaxNumber("5555555555"))
        // The number typed on the sheet is carried into the form's own tax number field.
        assertEquals("5555555555", form.field(R.id.editTextTcknOrVkn).text)
        // A visible, empty company name field is what this test treats as manual entry: nothing
        // was filled in for this number.
        assertEquals(View.VISIBLE, form.field(R.id.editTextCompanyName).visibility)
        assertEquals("", form.field(R.id.editTextCompanyName).text)
    }

    @Test
    fun invoiceOfARegisteredTaxNumberIsSentAndItsNumberReachesTheHostCallbacks() {
        // The callbacks only write into these locals, and the test then polls them, since they
        // fire later than the taps that cause them.
        var closed: SimpraGmuPosCheckClosedCallback.ClosedCheck? = null
        SimpraGmuPosModule.setSimpraGmuPosCheckClosedCallback(object : SimpraGmuPosCheckClosedCallback {
            override fun onCheckClosed(closedCheck: SimpraGmuPosCheckClosedCallback.ClosedCheck) { closed = closedCheck }
        })
        var printed: String? = null
        SimpraGmuPosModule.setSimpraGmuPosCheckPrintCallback(object : SimpraGmuPosCheckPrintCallback {
            override fun invoiceDetailFetched(simpraGmuPosInvoiceDetail: SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail) {
                printed = simpraGmuPosInvoiceDetail.documentNo
            }
        })
        val payment = enterTaxNumber("1234567890")
        val form = form(payment)
        // For this number the company name arrives already filled in, unlike the manual case
        // above.
        assertEquals("Anadolu Gıda A.Ş.", form.field(R.id.editTextCompanyName).text)
        form.field(R.id.editTextCountry).setText("Türkiye")
        form.field(R.id.editTextCitySubdivision).setText("Kadıköy")
        // pick hands the form a result intent, standing in for the city picker's answer under the
        // same extra key that CitySelectionActivity uses.
        pick(form, R.id.editTextTaxOfficeCity, Intent().putExtra("EXTRA_SELECTED_CITY", City("İstanbul", "34", "TR")))
        pick(form, R.id.editTextTaxOffice, Intent().putExtra("EXTRA_SELECTED_TAXOFFICE", TaxOffice("34", "İstanbul", "Kadıköy", "034", "Kadıköy")))
        tap(form.findViewById(R.id.buttonSave))
        // The dialog is found under the tag DialogFragment's simple name and cast with as, so a
        // different fragment under that tag would throw instead of giving null.
        val sent = { payment.supportFragmentManager.findFragmentByTag(DialogFragment::class.java.simpleName) as InvoiceSentDialog? }
        waitFor("invoice sent dialog") { sent() != null }
        val check = pos.store.checks.values.single()
        // The stored check is already Closed while the sent dialog is still open, before the host
        // is told anything.
        assertEquals("Closed", check.status)
        // The closed callback is only awaited after the dialog's neutral button is tapped.
        tap(sent()!!.requireView().findViewById(R.id.textViewNeutral))
        waitFor("closed callback") { closed != null }
        val invoiceNo = closed!!.invoice!!.invoiceInfo!!.invoiceNo!!
        // The invoice number, passed as the assertion message, must start with GMU and match the
        // invoiceNo field the backend stored on the check.
        assertTrue(invoiceNo, invoiceNo.startsWith("GMU"))
        assertEquals(invoiceNo, check.invoiceInfo!!.get("invoiceNo").asString)
        waitFor("invoice detail for printing") { printed != null }
        // The print callback's documentNo is expected to carry that same invoice number.
        assertEquals(invoiceNo, printed)
        // GMU holds the cash payment under the check's own payment id
        assertEquals(check.payments.map { it.id }, onMain { GmuRepository().getInvoiceInfoForRefund(check.id) }.payments.map { it.id })
    }

    @Test
    fun yesToTheInvoiceQuestionAfterTheHostsCardResultAsksForTheTaxNumber() {
        val products = hostReturnsCardResult(pos, PaymentStatus.PAID, gmu)
        // After a paid card result from the host, the alert's text must be the string asking for
        // invoice information.
        assertEquals(products.getString(R.string.simpra_gmu_pos_message_enter_invoice_information), products.alertDialog().message())
        products.confirm()
        // On this path SendInvoiceFragment sits directly in the activity's fragment manager, not
        // under MakePaymentFragment as it does after a cash payment.
        val sendInvoice = { products.supportFragmentManager.findFragmentByTag("SendInvoiceFragment") }
        waitFor("tax number sheet") { sendInvoice()?.childFragmentManager?.findFragmentByTag(TcknVknInputDialog::class.java.simpleName) != null }
    }

    @Test
    fun cityAndTaxOfficePickersReturnThePick() {
        startSelling(pos, gmu).checkScreenWithWater() // GMU is authorized with the sale's transaction
        val cities = Robolectric.buildActivity(CitySelectionActivity::class.java, CitySelectionActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().get()
        val cityList = cities.findViewById<RecyclerView>(R.id.recyclerCities)
        waitFor("cities") { (cityList.adapter?.itemCount ?: 0) > 0 }
        // Rows are matched by the text of their radio button, and tapping one is expected to
        // finish the picker with a result.
        tap(cityList.itemViews().first { it.findViewById<TextView>(R.id.radioButtonCity).text == "İstanbul" })
        assertEquals(Activity.RESULT_OK, shadowOf(cities).resultCode)
        // The chosen City travels back as a Serializable extra under EXTRA_SELECTED_CITY.
        val city = shadowOf(cities).resultIntent.getSerializableExtra(CitySelectionActivity.EXTRA_SELECTED_CITY) as City
        assertEquals("34", city.cityCode)

        // The tax office picker gets the picked city's code, and the office tapped, the last row,
        // must carry the same city code.
        val offices = Robolectric.buildActivity(TaxOfficeSelectionActivity::class.java,
            TaxOfficeSelectionActivity.newIntent(cities, null, city.cityCode)).setup().get()
        val officeList = offices.findViewById<RecyclerView>(R.id.recyclerTaxOffices)
        waitFor("tax offices") { (officeList.adapter?.itemCount ?: 0) > 0 }
        tap(officeList.itemViews().last())
        val office = shadowOf(offices).resultIntent.getSerializableExtra(TaxOfficeSelectionActivity.EXTRA_SELECTED_TAXOFFICE) as TaxOffice
        assertEquals("34", office.cityCode)
    }
}
