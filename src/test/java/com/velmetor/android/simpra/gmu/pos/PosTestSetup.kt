package com.velmetor.android.simpra.gmu.pos

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.api.GmuPosApiProvider
import com.velmetor.android.simpra.gmu.pos.api.KeyCloakApiProvider
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

/** Idles the main looper until [condition] holds; fails naming [what] after 10 s. */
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
    assertTrue("$view can be tapped", view.isEnabled)
    view.performClick()
}

/** The row at [position] of a laid-out list, as the user sees it. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** SimpraGmuPosModule.init pointed at [stub] (GMU on, with the GMU server at [gmuUrl], when given), then the facade login. */
fun facadeLogin(stub: PosBackendStub, gmuUrl: String? = null) {
    SimpraGmuPosModule.init(
        SimpraGmuPosConfig.Builder(RuntimeEnvironment.getApplication())
            .setBaseUrl(stub.baseUrl).setAuthenticationUrl(stub.authUrl)
            .setClientParameters(stub.store.clientId, stub.store.clientSecret)
            .setGmuUsage(gmuUrl != null).build()
    )
    gmuUrl?.let { SimpraGmuPosModule.setGmuParameters("Ayşe", "dev-42", "app-7", it) }
    var authorized: Boolean? = null // authDone reports whether user management is active
    SimpraGmuPosModule.login("cashier", "1234", object : SimpraGmuPosAuthorizeCallback {
        override fun authDone(message: Boolean) { authorized = message }
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(throwable: Throwable) = throw throwable
    })
    waitFor("login") { authorized != null }
}

/** Logs in as [facadeLogin] does, sells the first product from the products screen and opens the check screen. */
internal fun checkScreenWithOneProduct(stub: PosBackendStub, gmuUrl: String? = null): CheckActivity {
    facadeLogin(stub, gmuUrl)
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    SimpraGmuPosModule.start(host)
    val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    waitFor("products") {   // with GMU on, a check starts a GMU transaction, which needs the branch's GMU credential
        (products.findViewById<RecyclerView?>(R.id.recyclerViewProducts)?.adapter?.itemCount ?: 0) >= 1 &&
            (gmuUrl == null || Prefs.gmuAuthorizeInfo != null)
    }
    val list: RecyclerView = products.findViewById(R.id.recyclerViewProducts)
    @Suppress("UNCHECKED_CAST")
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    tap(adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView)
    waitFor("check line") { stub.store.checks.values.singleOrNull()?.lines?.size == 1 }
    tap(products.findViewById(R.id.fabButtonCheck))
    return Robolectric.buildActivity(CheckActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
}
