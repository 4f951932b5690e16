package com.velmetor.android.simpra.gmu.pos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.api.GmuPosApiProvider
import com.velmetor.android.simpra.gmu.pos.api.KeyCloakApiProvider
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.payment.PaymentActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Prefs as SimpraGmuPosModule.init sets them, pointed at [stub], with the user the token authenticator logs in with. */
fun loginTo(stub: PosBackendStub) {
    val context = RuntimeEnvironment.getApplication()
    Prefs.init(context)
    ApplicationContextHolder.context = context
    Prefs.baseUrl = stub.baseUrl
    Prefs.authenticationUrl = stub.authUrl
    Prefs.clientId = stub.store.clientId
    Prefs.clientSecret = stub.store.clientSecret
    Prefs.username = "cashier"
    Prefs.password = "1234"
    GmuPosApiProvider.recreate()
    KeyCloakApiProvider.recreate()
}

/** Idles the main looper until [done] holds or 10 s pass. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Idles the main looper until [condition] holds; fails after 10 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A user's tap: the click guards (wall clock and SystemClock) see time passing between taps. */
fun tap(view: View) {
    Thread.sleep(350)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
}

/** The bound row views of a list, as the user sees them. */
fun RecyclerView.itemViews(): List<View> {
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { position ->
        adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }
}

fun dialogIn(activity: FragmentActivity) =
    activity.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) as AlertDialog?

fun tapOk(activity: FragmentActivity) = tap(dialogIn(activity)!!.requireView().findViewById(R.id.textViewPositive))

/**
 * The host's start: SimpraGmuPosModule init (GMU on when [gmu] is given, with the branch's GMU credential naming its user),
 * login against [stub] and start. Returns the host and the products screen once it lists products.
 */
fun startSelling(stub: PosBackendStub, gmu: GmuStubServer? = null): Pair<Activity, ProductsActivity> {
    SimpraGmuPosModule.init(
        SimpraGmuPosConfig.Builder(RuntimeEnvironment.getApplication())
            .setBaseUrl(stub.baseUrl).setAuthenticationUrl(stub.authUrl)
            .setClientParameters(stub.store.clientId, stub.store.clientSecret)
            .setGmuUsage(gmu != null).build()
    )
    if (gmu != null) {
        stub.store.gmuCredential!!.apply { addProperty("v1", "kasa1"); addProperty("v2", "Kasa!2026") }
        SimpraGmuPosModule.setGmuParameters("Ayşe", "dev-42", "app-7", gmu.url)
    }
    var authorized: Boolean? = null // authDone reports whether user management is active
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
    waitFor("products") { (products.findViewById<RecyclerView?>(R.id.recyclerViewProducts)?.adapter?.itemCount ?: 0) >= 1 }
    return host to products
}

/** [startSelling], the first product tapped and the check screen opened. Returns the host and the check screen. */
internal fun sellOneProduct(stub: PosBackendStub, gmu: GmuStubServer? = null): Pair<Activity, CheckActivity> {
    val (host, products) = startSelling(stub, gmu)
    tap(products.findViewById<RecyclerView>(R.id.recyclerViewProducts).itemViews().first())
    waitFor("check line") { stub.store.checks.values.singleOrNull()?.lines?.size == 1 }
    tap(products.findViewById(R.id.fabButtonCheck))
    return host to Robolectric.buildActivity(CheckActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
}

/** Taps a payment button on the check screen and opens the payment screen it starts, with that screen's intent. */
internal fun paymentScreen(checkScreen: CheckActivity, button: Int): Pair<PaymentActivity, Intent> {
    tap(checkScreen.findViewById(button))
    val intent = shadowOf(checkScreen).nextStartedActivity
    return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get() to intent
}

internal fun pay(payment: PaymentActivity) {
    waitFor("pay button") { payment.findViewById<View>(R.id.buttonPay).isEnabled }
    tap(payment.findViewById(R.id.buttonPay))
}
