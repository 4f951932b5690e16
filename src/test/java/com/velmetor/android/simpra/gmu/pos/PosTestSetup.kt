package com.velmetor.android.simpra.gmu.pos

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.api.GmuPosApiProvider
import com.velmetor.android.simpra.gmu.pos.api.KeyCloakApiProvider
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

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

/** Idles the main looper, letting its clock run, until [condition] holds; fails the test after 10 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** A user's tap: the click guards (wall clock and SystemClock) see time passing between taps. */
fun tap(view: View) {
    Thread.sleep(350)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The list's rows, each bound afresh from its adapter. */
fun RecyclerView.itemViews(): List<View> {
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { position ->
        adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }
}

fun Activity.views(): Sequence<View> = (window.decorView as ViewGroup).descendants

/** The row of the product named [name] on any product list the activity shows. */
fun Activity.productRow(name: String): View? = views().filter { it.id == R.id.recyclerViewProducts }
    .flatMap { (it as RecyclerView).itemViews() }
    .firstOrNull { it.findViewById<TextView>(R.id.textViewProductName).text.toString() == name }

/** Selling screens [startSelling] opened: they keep collecting check events until [closeSellingScreens] destroys them. */
private val sellingScreens = mutableListOf<ActivityController<ProductsActivity>>()

fun closeSellingScreens() {
    sellingScreens.forEach { it.pause().stop().destroy() }
    sellingScreens.clear()
}

/** The host's init, login against [stub] and start(host): the selling screen once its first products show. */
fun startSelling(stub: PosBackendStub, configure: SimpraGmuPosConfig.Builder.() -> Unit = {}): ProductsActivity {
    SimpraGmuPosModule.init(
        SimpraGmuPosConfig.Builder(RuntimeEnvironment.getApplication())
            .setBaseUrl(stub.baseUrl).setAuthenticationUrl(stub.authUrl)
            .setClientParameters(stub.store.clientId, stub.store.clientSecret)
            .setGmuUsage(false).apply(configure).build()
    )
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
    val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        .also { sellingScreens += it }.get()
    waitFor("products") { products.productRow("Water 0.5 L") != null }
    return products
}

/** Sells one water on this selling screen and opens the check screen from its counter button. */
internal fun ProductsActivity.checkScreenWithWater(): CheckActivity {
    tap(productRow("Water 0.5 L")!!)
    waitFor("water on the check") { CheckEventReceiver.getCurrentCheck()?.orderItems?.size == 1 }
    tap(findViewById(R.id.fabButtonCheck))
    val screen = Robolectric.buildActivity(CheckActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    waitFor("check screen") { screen.checkItemsRecyclerAdapter.itemCount == 1 }
    return screen
}

/** The alert dialog the activity shows, once it shows one. */
fun AppCompatActivity.alertDialog(): AlertDialog {
    waitFor("dialog") { supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) != null }
    return supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) as AlertDialog
}

fun AlertDialog.message() = requireView().findViewById<TextView>(R.id.textViewDialogMessage).text.toString()

/** Types [digits] into [field] of the product entry sheet the activity shows and confirms. */
fun AppCompatActivity.enterOnSheet(field: Int, digits: String) {
    waitFor("entry sheet") { supportFragmentManager.fragments.any { it is ProductInfoEntryBottomSheet } }
    val sheet = supportFragmentManager.fragments.filterIsInstance<ProductInfoEntryBottomSheet>().single().requireView()
    sheet.findViewById<SimpraEditText>(field).editText.setText(digits)
    tap(sheet.findViewById(R.id.buttonProductInfoEntry))
}
