// Runs the example host against the POS backend and GMU e-invoice stand-ins on loopback and prints the SDK screen a facade call
// opens. Not a test (surefire's default includes skip it): mvn -B test -Pexample -Dexample.call=start
package com.velmetor.example

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosConfig
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckRefundCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosErrorCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosRefundCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosReversalCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosSessionCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosUserInteractionCallback
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs under Robolectric, so the SDK's activities and the main looper run in this process. run()
 * follows the path a host app takes: start the backend and GMU servers, init the module, register
 * callbacks, log in, open a facade call, then follow the screens that call starts.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHostRunner {

    /**
     * Alternates main-looper idling with 20 ms sleeps until until() holds or millis of wall time
     * pass. The sleeps let other threads deliver their answers, and the next idle() runs them.
     * With the default until, it always runs the full span, so idle(1_000) keeps the looper
     * turning for about a second.
     */
    private fun idle(millis: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The "[host]" prefix keeps callback lines apart from the "===" screen dumps that run()
     * prints.
     */
    private fun say(text: String) = println("[host] $text")

    /**
     * Depth-first walk that collects the non-blank text of shown TextViews, buttons included. A
     * view that is not shown cuts off its whole subtree. ViewGroups are matched before TextView,
     * so containers are only walked.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Every callback only logs, so the printed lines show which SDK events a facade call raises.
     * The loading hooks and user interaction are ignored.
     */
    private fun registerCallbacks() {
        SimpraGmuPosModule.setSimpraGmuPosCallback(object : SimpraGmuPosCallback {
            override fun onStartPos(checkId: String, orderNumber: String, operatorId: String, amount: Double,
                                    paymentTypeInfo: SimpraGmuPosCallback.PaymentTypeInfo) =
                say("onStartPos check=$checkId order=$orderNumber amount=$amount $paymentTypeInfo")
        })
        SimpraGmuPosModule.setSimpraGmuPosCheckClosedCallback(object : SimpraGmuPosCheckClosedCallback {
            override fun onCheckClosed(closedCheck: SimpraGmuPosCheckClosedCallback.ClosedCheck) =
                say("onCheckClosed ${closedCheck.checkId} total=${closedCheck.totalAmount}")
        })
        SimpraGmuPosModule.setSimpraGmuPosReversalCallback(object : SimpraGmuPosReversalCallback {
            override fun onStartReversal(paymentKey: String?, userId: String?, transactionId: String?,
                                         checkId: String?, paymentId: String?, amount: Double, installmentNo: Int,
                                         paymentKind: PaymentKind?, customReasonMessage: String?) =
                say("onStartReversal check=$checkId payment=$paymentId amount=$amount")
            override fun reversalPaymentNotFound() = say("reversalPaymentNotFound")
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showError(gmuPosError: GmuPosError?) = say("reversal error $gmuPosError")
        })
        // The error callback answers false after logging. The session callback invokes the
        // function it is handed right away, so the session check is never held back.
        SimpraGmuPosModule.setSimpraGmuPosErrorCallback(SimpraGmuPosErrorCallback { say("onGmuPosError $it"); false })
        SimpraGmuPosModule.setSimpraGmuPosSessionCallback(SimpraGmuPosSessionCallback { say("onCheckCurrentUserSession"); it() })
        SimpraGmuPosModule.setSimpraGmuPosUserInteractionCallback(SimpraGmuPosUserInteractionCallback { })
        SimpraGmuPosModule.setSimpraGmuPosRefundCallback(object : SimpraGmuPosRefundCallback {
            override fun onStartRefund(orderId: String, payment: SimpraGmuPosRefundCallback.RefundablePayment,
                                       availableAmount: Double, ticketIds: List<String>?) =
                say("onStartRefund order=$orderId payment=${payment.paymentId} available=$availableAmount")
        })
        SimpraGmuPosModule.setSimpraGmuPosCheckRefundedCallback(SimpraGmuPosCheckRefundCallback { say("onCheckRefunded $it") })
        SimpraGmuPosModule.setSimpraGmuPosCheckPrintCallback(object : SimpraGmuPosCheckPrintCallback {
            override fun invoiceDetailFetched(simpraGmuPosInvoiceDetail: SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail) =
                say("invoiceDetailFetched ${simpraGmuPosInvoiceDetail.documentNo}")
        })
    }

    /**
     * Fixed order: the module is initialized against the servers before GMU parameters and
     * callbacks are set, and login is awaited before the host activity opens a call.
     */
    @Test
    fun run() {
        // The call name comes from -Dexample.call. A missing value and a blank value both fall
        // back to "start"; e.g. -Dexample.call= runs start.
        val call = System.getProperty("example.call")?.ifBlank { null } ?: "start"
        val stub = PosBackendStub().start()
        say("POS backend stand-in at ${stub.baseUrl}")
        val gmu = GmuStubServer().apply { start() }
        say("GMU e-invoice stand-in at ${gmu.url}")
        SimpraGmuPosModule.init(
            SimpraGmuPosConfig.Builder(RuntimeEnvironment.getApplication())
                .setBaseUrl(stub.baseUrl).setAuthenticationUrl(stub.authUrl)
                .setClientParameters(stub.store.clientId, stub.store.clientSecret)
                .setControlRootedDevice(false).build()
        )
        // The first GMU parameter is read from the backend store's GMU credential property "v1".
        // The !! stops the run at once when the store holds no credential.
        SimpraGmuPosModule.setGmuParameters(stub.store.gmuCredential!!.get("v1").asString, "example-device", "example-host", gmu.url)
        registerCallbacks()
        // Set only by authDone. If login reports an error it stays false, and the first idle waits
        // the full 10 s before going on. The second idle then gives follow-up work a second to
        // run.
        var loggedIn = false
        SimpraGmuPosModule.login("cashier", "1234", object : SimpraGmuPosAuthorizeCallback {
            override fun authDone(isUserManagerActive: Boolean) { loggedIn = true; say("login: authDone($isUserManagerActive)") }
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun showError(throwable: Throwable) = say("login: showError($throwable)")
        })
        idle(10_000) { loggedIn }
        idle(1_000)

        // A fresh check is created directly in the backend store, and its id goes to the host
        // activity along with the call name.
        val checkId = stub.store.createCheck().get("id").asString
        // setup() takes the activity from creation to resumed before open is called. This activity
        // is the first screen the loop below watches.
        var screen: Activity = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
            .also { say("$call()"); it.open(call, checkId) }
        // follows the pages the SDK opens (SplashActivity hands on to the page it was asked for)
        for (hop in 1..3) {
            // Waits up to 5 s for the current screen to start an activity. peekNextStartedActivity
            // leaves the intent queued; nextStartedActivity below takes it off, and the loop ends
            // early when nothing was started. So at most three screens are followed.
            idle(5_000) { shadowOf(screen).peekNextStartedActivity() != null }
            val intent: Intent = shadowOf(screen).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            // Two seconds of idling let the new screen's posted work run before its shown texts
            // are printed under its class name.
            idle(2_000)
            println("=== ${screen.javaClass.name}")
            shownTexts(screen.window.decorView).forEach { println("  $it") }
        }
        stub.shutdown()
        gmu.close()
    }
}
