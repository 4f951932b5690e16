/*
 * Drives the module's public facade the way a host app would, using Robolectric and a POS backend
 * stub started per test instance. Each test first calls init to point a config at the stub,
 * usually logs in through a recording callback, then waits for asynchronous results in Prefs or in
 * the callback before asserting. Screens that the facade launches are taken from the host
 * activity's next started intent and built with Robolectric, so the test can act on them.
 */
package com.velmetor.android.simpra.gmu.pos

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosErrorCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosUserInteractionCallback
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuIsNotEnabledError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open.AdminOpenCheckListActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.ui.splash.SplashActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The facade as a host calls it, against the POS backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SimpraGmuPosModuleTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a freshly started stub with its
     * own store, and tearDown shuts it down afterwards.
     */
    private val stub = PosBackendStub().start()

    @After
    fun tearDown() = stub.shutdown()

    /**
     * Every test calls this before any other facade call. Calling it again replaces the
     * configuration, which gmuCallsNeedGmuEnabled uses to switch GMU off.
     */
    private fun init(gmu: Boolean = true) = SimpraGmuPosModule.init(
        SimpraGmuPosConfig.Builder(RuntimeEnvironment.getApplication())
            .setBaseUrl(stub.baseUrl).setAuthenticationUrl(stub.authUrl)
            .setClientParameters(stub.store.clientId, stub.store.clientSecret)
            .setControlRootedDevice(false).setGmuUsage(gmu).build()
    )

    /**
     * Records the outcome of a login. done stays null until authDone runs, error keeps whatever
     * showError received, and the loading calls are ignored.
     */
    private class Result : SimpraGmuPosAuthorizeCallback {
        var done: Boolean? = null
        var error: Throwable? = null
        override fun authDone(isUserManagerActive: Boolean) { done = true }
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(throwable: Throwable) { error = throwable }
    }

    /**
     * Starts a login as the stub's cashier and returns the recorder at once. The result arrives
     * later, so callers wait on the recorder's fields.
     */
    private fun login(password: String = "1234") = Result().also { SimpraGmuPosModule.login("cashier", password, it) }

    /**
     * True only once both the payment buttons and a non-empty unit type list have been stored.
     */
    private fun configurationLoaded() = Prefs.paymentButtons != null && Prefs.unitTypeList.isNotEmpty()

    @Test
    fun loginReachesTheCallbackAndLoadsTheBranchConfiguration() {
        init()
        val result = login()
        // The assertions below read Prefs, so the wait covers the stored configuration as well as
        // the callback.
        waitFor("login and this branch configuration") { result.done == true && configurationLoaded() && Prefs.shouldLastOpenOrderContinue }
        assertTrue(Prefs.shouldLastOpenOrderContinue)
        assertTrue("Item" in Prefs.unitTypeList)
        assertEquals("Cash", Prefs.paymentButtons!!.paymentButtons.first().title)
    }

    @Test
    fun wrongPasswordReachesTheCallbackError() {
        init()
        val result = login("wrong")
        waitFor("login error") { result.error != null }
        // A rejected login must reach showError without authDone ever running.
        assertNull(result.done)
    }

    @Test
    fun anExpiredTokenIsRenewedWithTheStoredUserAndTheCallRetried() {
        init()
        val result = login()
        waitFor("login and configuration") { result.done == true && configurationLoaded() }
        // An open check is created before the tokens expire. That way continueLastOpenOrder has a
        // check to open, and its backend call starts with an expired token. The splash screen
        // starting shows that the call still went through.
        stub.store.createCheck()
        stub.expireTokens()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.continueLastOpenOrder(host)
        waitFor("splash started") { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun anExternalAccessTokenIsUsedForTheCalls() {
        init()
        // Takes a real token from a normal login. Clearing the payment buttons means the next wait
        // can only pass once the configuration is loaded again using the token set from outside.
        val token = login().let { r -> waitFor("login and configuration") { r.done == true && configurationLoaded() }; Prefs.accessToken!! }
        Prefs.paymentButtons = null
        SimpraGmuPosModule.setAccessToken(token)
        waitFor("configuration with the external token") { Prefs.paymentButtons != null }
        assertNull(Prefs.username)
    }

    @Test
    fun gmuCallsNeedGmuEnabled() {
        init(gmu = true)
        // The GMU parameters are stored in Prefs at once. With GMU enabled, getGmuStoreInfo
        // returns null here rather than throwing.
        SimpraGmuPosModule.setGmuParameters("Ayse", "device-1", "app-1", stub.baseUrl)
        assertEquals("device-1", Prefs.gmuParameters!!.deviceId)
        assertNull(SimpraGmuPosModule.getGmuStoreInfo())
        init(gmu = false)
        // After re-initialising with GMU off, the same call throws GmuIsNotEnabledError.
        assertThrows(GmuIsNotEnabledError::class.java) { SimpraGmuPosModule.getGmuStoreInfo() }
    }

    @Test
    fun aTouchOnAnSdkScreenReachesTheHostsInteractionCallback() {
        init()
        login().let { r -> waitFor("login") { r.done == true } }
        var touches = 0
        // Counts every interaction the facade reports. One ACTION_DOWN dispatched to the products
        // screen must count exactly once.
        SimpraGmuPosModule.setSimpraGmuPosUserInteractionCallback(SimpraGmuPosUserInteractionCallback { touches++ })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.start(host)
        val screen = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(1, touches)
    }

    @Test
    fun theHostsDialogShowsItsTextsAndRunsTheTappedButton() {
        init()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var positive = 0
        var dismissed = 0
        SimpraGmuPosModule.showSimpraGmuPosDialog(host, "Gün sonu", "Kasa kapansın mı?", "Evet",
            positiveButtonClick = { positive++ }, dismissListener = { dismissed++ })
        // Runs pending main-thread work so the dialog fragment is added before it is looked up by
        // its class-name tag.
        shadowOf(Looper.getMainLooper()).idle()
        val view = (host.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) as AlertDialog).requireView()
        assertEquals("Gün sonu", view.findViewById<TextView>(R.id.textViewDialogTitle).text.toString())
        assertEquals("Kasa kapansın mı?", view.findViewById<TextView>(R.id.textViewDialogMessage).text.toString())
        // No negative button text is passed, so the negative button is expected to be hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.textViewNegative).visibility)
        tap(view.findViewById(R.id.textViewPositive))
        assertEquals(1, positive)
        assertEquals(1, dismissed)
        // One tap on the positive button runs its click once, runs the dismiss listener once and
        // removes the dialog fragment.
        assertNull(host.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName))
    }

    @Test
    fun aPassiveBranchReachesTheHostsErrorCallbackAndClosesTheScreens() {
        init()
        login().let { r -> waitFor("login") { r.done == true } }
        val errors = mutableListOf<GmuPosError>()
        SimpraGmuPosModule.setSimpraGmuPosErrorCallback(SimpraGmuPosErrorCallback { errors += it; true })
        // With the branch marked passive, the open check list and the products screen are both
        // expected to finish, and the first recorded error carries the asserted code.
        stub.branchActive = false
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.showOpenCheckList(host)
        val openChecks = Robolectric.buildActivity(AdminOpenCheckListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        SimpraGmuPosModule.start(host)
        val screen = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("screens closed") { screen.isFinishing && openChecks.isFinishing }
        assertEquals(50002, errors.first().errorCode)
    }
}
