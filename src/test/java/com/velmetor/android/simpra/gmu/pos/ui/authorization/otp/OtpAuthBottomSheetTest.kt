/*
 * Exercises the GMU one-time-password sheet against a GmuStubServer and a PosBackendStub, both
 * started per test and stopped together afterwards. The first test sets up module preferences by
 * hand, lets a GMU authorize call fail with an SMS-code error, and then drives the sheet directly:
 * backspace handling, a wrong code reported through the error callback, a resend, and the right
 * code firing the done listener. The second test reaches the sheet through a real sale and checks
 * that the interrupted item then lands in a GMU transaction. enterCode is the shared way to type
 * six digits and press confirm.
 */
package com.velmetor.android.simpra.gmu.pos.ui.authorization.otp

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosErrorCallback
import com.velmetor.android.simpra.gmu.pos.inDialog
import com.velmetor.android.simpra.gmu.pos.productRow
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosErrorType
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.FeatureFlags
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuAuthorizeInfo
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.stopStandIns
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.velmetor.android.simpra.gmu.pos.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The OTP sheet refuses a wrong SMS code, resends a new one and authorizes GMU with it. */
@RunWith(RobolectricTestRunner::class)
class OtpAuthBottomSheetTest {

    private val server = GmuStubServer().apply { start() }
    private val pos = PosBackendStub().start()

    @After
    fun stop() = stopStandIns(pos, server)

    @Test
    fun wrongCodeShowsTheMismatchResendSendsANewCodeAndTheRightOneAuthorizes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // as the POS stores them: module init, the GMU parameters and the authorize info of an OTP user
        Prefs.init(activity.application)
        ApplicationContextHolder.context = activity.application
        Prefs.enableGmu = true
        SimpraGmuPosModule.setGmuParameters("Ayşe", "dev-42", "app-7", server.url)
        Prefs.gmuAuthorizeInfo = GmuAuthorizeInfo("mudur", "Mudur!2026", "Kadıköy Şube", null, null,
            "İstanbul", "Kadıköy", "4840012345", "0484001234500015", FeatureFlags(null, null))
        val errors = mutableListOf<GmuPosErrorType>()
        // Records each error type; the lambda returns false for every error.
        SimpraGmuPosModule.setSimpraGmuPosErrorCallback(SimpraGmuPosErrorCallback { errors += it.errorType; false })

        // the host's first GMU call is answered with an SMS code, which is what opens the sheet
        var asked: Throwable? = null
        // initAndAuthorize is launched on the main scope and its failure is captured. The stub
        // answers this user with an SMS code rather than a token, which is the error that opens
        // the sheet in the app.
        MainScope().launch { asked = runCatching { GmuRepository().initAndAuthorize() }.exceptionOrNull() }
        waitFor("first GMU call answered") { asked != null }
        assertEquals(ErrorType.OTP_CODE_SENT_AS_SMS, (asked as GmuError).errorType)

        var done = false
        // The masked phone number is only display text; the listener sets done once authorization
        // with the code succeeds.
        val sheet = OtpAuthBottomSheet.newInstance("+90 532 *** ** 47").setOnAuthDoneWithOtpListener { done = true }
        sheet.show(activity.supportFragmentManager, "otp")
        // Idling the main looper lets the fragment transaction run so the sheet's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        // The confirm button, whose id is buttonAddNewTax, is disabled while the pin fields are
        // not filled.
        assertFalse(view.requireViewById<View>(R.id.buttonAddNewTax).isEnabled)
        val resend = { view.requireViewById<View>(R.id.textViewResentOtpCode).performClick() }
        val confirm = { code: String -> enterCode(view, code) }

        // one backspace (its key down and key up) clears one digit
        val (pin1, pin2) = listOf(R.id.editTextPinEntry1, R.id.editTextPinEntry2).map { view.requireViewById<EditText>(it) }
        pin1.setText("4")
        pin2.setText("2")
        pin2.requestFocus()
        // Both key down and key up are dispatched with the second field focused, and only that
        // field's digit is cleared; the first keeps its digit.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { view.rootView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_DEL)) }
        assertEquals("4" to "", pin1.text.toString() to pin2.text.toString())

        // otpFor gives the code the stub currently holds for the user; it is kept to detect that
        // the resend produced a different one.
        val first = server.otpFor("mudur")!!
        confirm("000000")
        waitFor("mismatch error") { errors.isNotEmpty() }
        assertEquals(listOf(GmuPosErrorType.AUTH_ERROR_OTP_CODE_MISMATCH), errors)
        // The mismatch also shows an AlertDialog, found by its class name tag.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) != null)

        resend()
        waitFor("new code sent") { server.otpFor("mudur") != first }
        confirm(server.otpFor("mudur")!!)
        waitFor("authorized with OTP") { done }
        // Still a single error, so the correct code raised nothing new.
        assertEquals(listOf(GmuPosErrorType.AUTH_ERROR_OTP_CODE_MISMATCH), errors)
    }

    @Test
    fun afterTheRightCodeTheInterruptedSaleGetsItsGmuTransactionAndItsItem() {
        // The stub's stored GMU credential gets the same user as the otpFor lookup, so the sale's
        // GMU call asks for an SMS code.
        pos.store.gmuCredential!!.apply { addProperty("v1", "mudur"); addProperty("v2", "Mudur!2026") }
        val products = startSelling(pos, server)
        tap(products.productRow("Water 0.5 L")!!) // its StartTransaction is answered with an SMS code
        // Waits for the sheet's confirm button and takes its root view to type into.
        val sheet = products.inDialog<OtpAuthBottomSheet>(R.id.buttonAddNewTax).rootView
        enterCode(sheet, server.otpFor("mudur")!!)
        waitFor("water sold in a GMU transaction") {
            // Done only when a transaction id is set and the stub holds one check whose lines are
            // exactly the water.
            CheckEventReceiver.currentTransactionId != null && pos.store.checks.values.singleOrNull()?.lines?.map { it.title } == listOf("Water 0.5 L")
        }
    }

    /** Types [code] into the six pin fields of the sheet [view] and taps its confirm button. */
    private fun enterCode(view: View, code: String) {
        // code[i] needs at least six characters; the fields are filled in order 1 to 6.
        listOf(R.id.editTextPinEntry1, R.id.editTextPinEntry2, R.id.editTextPinEntry3,
            R.id.editTextPinEntry4, R.id.editTextPinEntry5, R.id.editTextPinEntry6)
            .forEachIndexed { i, id -> view.requireViewById<EditText>(id).setText(code[i].toString()) }
        // Advances the main looper by one second so work the fields post after typing has run
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.requireViewById<View>(R.id.buttonAddNewTax).performClick()
    }
}
