/*
 * Shared Robolectric helpers for the SDK's tests. They point Prefs and the API providers at a
 * PosBackendStub (and at a GmuStubServer when GMU is on), turn the main looper until a condition
 * holds, and act like a user: tapping with pauses, picking, swiping and typing into sheets. Other
 * helpers read rows, dialogs and fragments back. Higher helpers build on lower ones, in this
 * order: facadeLogin, startSelling, checkScreenWithWater, paymentScreen and pay,
 * cardPaymentOnHost, hostReturnsCardResult. Screens opened by startSelling and paymentScreen stay
 * in sellingScreens until closeSellingScreens or stopStandIns destroys them, so a test should end
 * with one of those.
 */
package com.velmetor.android.simpra.gmu.pos

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.api.GmuPosApiProvider
import com.velmetor.android.simpra.gmu.pos.api.KeyCloakApiProvider
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCallback
import com.velmetor.android.simpra.gmu.pos.callback.SwipeHelperCallback
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentKind
import com.velmetor.android.simpra.gmu.pos.repository.check.model.PaymentStatus
import com.velmetor.android.simpra.gmu.pos.repository.gmu.GmuRepository
import com.velmetor.android.simpra.gmu.pos.stub.Check
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.obj
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.common.options.OptionsBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.payment.PaymentActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.simpra.gmu.repository.invoice.model.CustomerInformation
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceScenarioType
import com.velmetor.android.simpra.gmu.repository.transaction.model.TransactionStatus
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Prefs as SimpraGmuPosModule.init sets them, pointed at [stub], with the user the token authenticator logs in with. */
fun loginTo(stub: PosBackendStub) {
    val context = RuntimeEnvironment.getApplication()
    // Prefs.init comes before any pref is written. The two API providers are recreated only after
    // the URLs and credentials are stored.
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
    // Unlike waitFor, it never fails: after 10 s of wall time it simply returns. idle() runs only
    // tasks already due and does not move the looper clock.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Idles the main looper, letting its clock run, until [condition] holds; fails the test after 10 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    // idleFor(50 ms) moves the looper clock, so delayed posts run too. The assertion fires only on
    // a round where the condition is still false after the deadline.
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** A user's tap: the click guards (wall clock and SystemClock) see time passing between taps. */
fun tap(view: View) {
    // The 350 ms sleep moves the wall clock and the one-second idleFor moves SystemClock, so a
    // click guard sees time pass between two taps. A disabled view fails the test before the
    // click.
    Thread.sleep(350)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertTrue("$view can be tapped", view.isEnabled)
    view.performClick()
    // Runs what the click posted.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the picker field [field] of [activity] and answers the picker it starts with [result]. */
fun pick(activity: Activity, field: Int, result: Intent) {
    tap(activity.findViewById(field))
    // Requires the tap to have started an activity for result. That intent is taken off the queue
    // and answered with RESULT_OK and result.
    shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
}

/** Row [position] of a list scrolled to it and laid out as on screen, so its position-based click listeners work. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    // A fixed 1000 x 2000 layout lets the list create and bind holders without a real window.
    // scrollToPosition comes first, so a row beyond the first screen, such as position 30, gets
    // laid out.
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 2000)
    waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The fragments of this manager and of all their child managers. */
fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

/** The shown fragment of type T, searched through every fragment manager of the activity. */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? = supportFragmentManager.allFragments().filterIsInstance<T>().lastOrNull()

/** View [id] of the dialog or sheet of type T, once it shows. */
inline fun <reified T : Fragment> FragmentActivity.inDialog(id: Int): View {
    // Waits until the fragment's view exists, then searches only inside that view.
    waitFor(T::class.java.simpleName) { shown<T>()?.view != null }
    return shown<T>()!!.requireView().findViewById(id)
}

/** Taps the positive button of the AlertDialog that shows. */
fun FragmentActivity.confirm() = tap(inDialog<AlertDialog>(R.id.textViewPositive))

/** Taps option [index] of the options sheet that shows. */
fun FragmentActivity.chooseOption(index: Int) {
    // The option row is reached through row, so its click listener sees a real adapter position.
    val options = inDialog<OptionsBottomSheet>(R.id.recyclerViewOptions) as RecyclerView
    tap(options.row(index))
}

/** Types [text] into the SimpraEditText [field] of the sheet of type T that shows and taps its OK button. */
inline fun <reified T : Fragment> FragmentActivity.enter(field: Int, text: String) {
    (inDialog<T>(field) as SimpraEditText).editText.setText(text)
    // The text is set on the field's inner editText, then OK is tapped through tap, with its
    // pauses.
    tap(inDialog<T>(R.id.buttonOk))
}

/** Runs [block] as the app's presenters do (main scope; GMU answers arrive on the main looper) and returns its result. */
fun <T> onMain(block: suspend () -> T): T {
    var result: Result<T>? = null
    // runCatching keeps a thrown exception, and getOrThrow rethrows it on the test's thread.
    // waitFor turns the main looper so the coroutine runs, and gives up after 10 s.
    MainScope().launch { result = runCatching { block() } }
    waitFor("main-scope call") { result != null }
    return result!!.getOrThrow()
}

/** loginTo(pos) with GMU on, the branch's GMU credential naming [gmu]'s user; the credential and flags are fetched as the app does. */
fun loginWithGmu(pos: PosBackendStub, gmu: GmuStubServer) {
    loginTo(pos)
    Prefs.enableGmu = true
    // The credential is edited in the store before the app fetches it, so the fetch sees these
    // properties. The !! fails when the store holds no credential.
    pos.store.gmuCredential!!.apply { addProperty("v1", "kasa1"); addProperty("v2", "Kasa!2026") }
    SimpraGmuPosModule.setGmuParameters("Ayşe", "dev-42", "app-7", gmu.url)
    // Fetches the GMU authorize info on the main scope, the way the app does.
    onMain { GmuRepository().getGmuAuthorizeInfo() }
}

/**
 * A check of the first two priced products paid with [kind] and closed in the backend, its payment and
 * invoice of [docType] sent through the app's GMU repository; returns the backend's check.
 */
fun closedCheckWithInvoice(pos: PosBackendStub, kind: PaymentKind = PaymentKind.Cash, docType: InvoiceDocType = InvoiceDocType.EArchive): Check {
    val store = pos.store
    val id = store.createCheck().get("id").asString
    // Uses only priced products, the first two, one of each; fewer priced products give a shorter
    // check.
    val items = store.products.filter { it.price != null }.take(2).map { obj("productId" to it.id, "quantity" to 1.0) }
    store.updateItems(obj("orderId" to id, "orderItems" to items))
    // The payment amount is the backend's own payable total for the check.
    val amount = store.totals(store.check(id)).payable.toDouble()
    val paymentId = store.createPayment(obj("orderId" to id, "paymentKind" to kind.kind, "amount" to amount)).get("id").asString
    // Only a card payment is finalized, as SUCCESSFUL; a cash payment stays as created. The
    // provider argument below is likewise set only for cards.
    if (kind == PaymentKind.CreditCard) store.finalizePayment(paymentId, obj("status" to "SUCCESSFUL"))
    // A random ettn ties the invoice sent below to the check finalized at the end.
    val ettn = UUID.randomUUID().toString()
    val invoice = onMain {
        val gmu = GmuRepository().apply { initAndAuthorize() }
        // The payment and the invoice both use the transaction started here for this check.
        val transactionId = gmu.startTransaction(false, id)
        gmu.sendPayment(amount, "TRY", id, true, transactionId, "VISA", 1, "PRV1".takeIf { kind == PaymentKind.CreditCard },
            TransactionStatus.COMPLETED, paymentId, null, null, paymentKind = kind, receipt = null)
        // Invoice lines come from the backend's check lines at quantity 1.0. vatRate is multiplied
        // by 100, so e.g. 0.2 becomes 20.0.
        val lines = store.check(id).lines.map { InvoiceLine(it.title, null, 1.0, it.price.toDouble(), "C62", it.price.toDouble(), it.vatRate * 100, 0.0) }
        val customer = CustomerInformation("Anadolu Gıda A.Ş.", "Kadıköy", "1234567890", null, null, null, "Türkiye", "İstanbul", "Kadıköy")
        gmu.sendInvoice(ettn, docType, id, transactionId, null, customer, null, "TRY", lines, InvoiceScenarioType.Basic)
    }
    // The check is finalized with the invoice number and HTML URL from the GMU answer, then read
    // again.
    store.finalizeCheck(obj("orderId" to id, "ettn" to ettn, "invoiceNo" to invoice.invoiceNo, "htmlUrl" to invoice.invoiceHtmlUrl))
    return store.check(id)
}

/** Swipes row [position] of [rows] open and taps its swipe button [button] (0 is the right-most), as a user does. */
fun swipeAndTap(rows: RecyclerView, position: Int, button: Int) {
    // The list must hold exactly one ItemTouchHelper. Its callback is read from a private field by
    // reflection and must be a SwipeHelperCallback.
    val helper = (0 until rows.itemDecorationCount).map(rows::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
    val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as SwipeHelperCallback
    val row = rows.findContainingViewHolder(rows.row(position))!!
    // Draws the row moved its full width to the left, then reports a left swipe, before any tap.
    callback.onChildDraw(Canvas(), rows, row, -row.itemView.width.toFloat(), 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
    callback.onSwiped(row, ItemTouchHelper.LEFT)
    val buttonWidth = rows.resources.getDimensionPixelSize(R.dimen.simpra_gmu_pos_swipe_button_product_status_width)
    // Buttons are counted from the row's right edge, each one button width wide. With right 1000
    // and width 200, button 0 is tapped at 900 and button 1 at 700; y is the row's vertical
    // middle.
    val x = row.itemView.right - (button + 0.5f) * buttonWidth
    val y = (row.itemView.top + row.itemView.bottom) / 2f
    val onScreen = Rect().also { row.itemView.getGlobalVisibleRect(it) }
    val now = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        val event = MotionEvent.obtain(now, now, action, onScreen.left + x, onScreen.centerY().toFloat(), 0)
        event.offsetLocation(-onScreen.left.toFloat(), y - onScreen.centerY())
        rows.dispatchTouchEvent(event)
    }
    // Moves the looper clock a second so the tap's posted work runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** The list's rows, each bound afresh from its adapter. */
fun RecyclerView.itemViews(): List<View> {
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // Every position gets a new holder bound on its own, so off-screen rows are included. The
    // views are detached, not the list's children.
    return (0 until adapter.itemCount).map { position ->
        adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }
}

/** One row bound to [first], then recycled for [then], as scrolling does. */
fun RecyclerView.recycledRow(first: Int, then: Int): View {
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    // Binds one holder twice, first and then then, so the result shows what a recycled row keeps
    // or resets. Its view type is the one for first.
    return adapter.createViewHolder(this, adapter.getItemViewType(first)).also { adapter.bindViewHolder(it, first); adapter.bindViewHolder(it, then) }.itemView
}

/**
 * A lazy sequence over every descendant of the window's decor view.
 */
fun Activity.views(): Sequence<View> = (window.decorView as ViewGroup).descendants

/** The row of the product named [name] on any product list the activity shows. */
fun Activity.productRow(name: String): View? = views().filter { it.id == R.id.recyclerViewProducts }
    .flatMap { (it as RecyclerView).itemViews() }
    .firstOrNull { it.findViewById<TextView>(R.id.textViewProductName).text.toString() == name }

/** Selling and payment screens [startSelling] and [paymentScreen] opened: they keep collecting check events until [closeSellingScreens] destroys them. */
private val sellingScreens = mutableListOf<ActivityController<out Activity>>()

fun closeSellingScreens() {
    // Each controller goes through pause, stop and destroy in that order. Clearing the list makes
    // a second call do nothing.
    sellingScreens.forEach { it.pause().stop().destroy() }
    sellingScreens.clear()
}

/** A GMU-on test's end: closes its screens, stops both stand-ins and drops the GMU authorization. */
fun stopStandIns(pos: PosBackendStub, gmu: GmuStubServer) {
    // Screens are closed before the servers stop. The GMU init and authorization status is reset
    // last, so the next test starts without it.
    closeSellingScreens()
    pos.shutdown()
    gmu.close()
    GmuRepository.resetInitAndAuthStatus()
}

/**
 * The host's init (GMU on with the e-invoice stand-in [gmu], when given) and login against [stub]:
 * SimpraGmuPosModule.init, setGmuParameters and login(user, password, callback).
 */
fun facadeLogin(stub: PosBackendStub, gmu: GmuStubServer? = null, configure: SimpraGmuPosConfig.Builder.() -> Unit = {}) {
    // configure runs after the URLs, client parameters and GMU usage are set, so it can change any
    // of them before build. GMU usage is on exactly when gmu is given.
    SimpraGmuPosModule.init(
        SimpraGmuPosConfig.Builder(RuntimeEnvironment.getApplication())
            .setBaseUrl(stub.baseUrl).setAuthenticationUrl(stub.authUrl)
            .setClientParameters(stub.store.clientId, stub.store.clientSecret)
            .setGmuUsage(gmu != null).apply(configure).build()
    )
    // GMU parameters are set only when a GmuStubServer is given.
    gmu?.let { SimpraGmuPosModule.setGmuParameters("Ayşe", "dev-42", "app-7", it.url) }
    var authorized: Boolean? = null // authDone reports whether user management is active
    SimpraGmuPosModule.login("cashier", "1234", object : SimpraGmuPosAuthorizeCallback {
        override fun authDone(isUserManagerActive: Boolean) { authorized = isUserManagerActive }
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        // A login error is thrown instead of being logged.
        override fun showError(throwable: Throwable) = throw throwable
    })
    // authorized stays null until authDone, so the wait ends on success whatever the user-manager
    // flag is. A login that never answers fails after 10 s.
    waitFor("login") { authorized != null }
}

/** [facadeLogin], then start(host): the selling screen once its first products show. */
fun startSelling(stub: PosBackendStub, gmu: GmuStubServer? = null, configure: SimpraGmuPosConfig.Builder.() -> Unit = {}): ProductsActivity {
    facadeLogin(stub, gmu, configure)
    // A bare Activity acts as the host. The selling screen that start(host) starts is built from
    // its intent and recorded, so closeSellingScreens destroys it.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    SimpraGmuPosModule.start(host)
    val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        .also { sellingScreens += it }.get()
    // with GMU on, a check starts a GMU transaction, which needs the branch's GMU credential
    waitFor("products") { products.productRow("Water 0.5 L") != null && (gmu == null || Prefs.gmuAuthorizeInfo != null) }
    return products
}

/** Sells one water on this selling screen and opens the check screen from its counter button. */
internal fun ProductsActivity.checkScreenWithWater(): CheckActivity {
    tap(productRow("Water 0.5 L")!!)
    // The broadcast check must hold one item before the counter button is tapped.
    waitFor("water on the check") { CheckEventReceiver.getCurrentCheck()?.orderItems?.size == 1 }
    tap(findViewById(R.id.fabButtonCheck))
    // The check screen is built from the intent the counter tap started. It is not recorded in
    // sellingScreens.
    val screen = Robolectric.buildActivity(CheckActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    waitFor("check screen") { screen.checkItemsRecyclerAdapter.itemCount == 1 }
    return screen
}

/** The alert dialog the activity shows, once it shows one. */
fun AppCompatActivity.alertDialog(): AlertDialog {
    // Looks the dialog up by a tag equal to AlertDialog's simple class name, only in the
    // activity's own fragment manager.
    waitFor("dialog") { supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) != null }
    return supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) as AlertDialog
}

fun AlertDialog.message() = requireView().findViewById<TextView>(R.id.textViewDialogMessage).text.toString()

/** Types [digits] into [field] of the product entry sheet the activity shows and confirms. */
fun AppCompatActivity.enterOnSheet(field: Int, digits: String) {
    waitFor("entry sheet") { supportFragmentManager.fragments.any { it is ProductInfoEntryBottomSheet } }
    // Only the activity's own fragment manager is searched, and single() fails when more than one
    // sheet is there.
    val sheet = supportFragmentManager.fragments.filterIsInstance<ProductInfoEntryBottomSheet>().single().requireView()
    sheet.findViewById<SimpraEditText>(field).editText.setText(digits)
    tap(sheet.findViewById(R.id.buttonProductInfoEntry))
}

/** Taps a payment button on the check screen and opens the payment screen it starts, with that screen's intent. */
internal fun paymentScreen(checkScreen: CheckActivity, button: Int): Pair<PaymentActivity, Intent> {
    tap(checkScreen.findViewById(button))
    val intent = shadowOf(checkScreen).nextStartedActivity
    // The payment screen is recorded for closeSellingScreens and returned together with the intent
    // that started it.
    return Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().also { sellingScreens += it }.get() to intent
}

internal fun pay(payment: PaymentActivity) {
    // The pay button is tapped only once it is enabled.
    waitFor("pay button") { payment.findViewById<View>(R.id.buttonPay).isEnabled }
    tap(payment.findViewById(R.id.buttonPay))
}

/** Sells one water (GMU on with [gmu], when given) and pays it by credit card up to the host's SimpraGmuPosCallback.onStartPos; returns its (checkId, amount). */
internal fun cardPaymentOnHost(stub: PosBackendStub, gmu: GmuStubServer? = null): Pair<String, Double> {
    var started: Pair<String, Double>? = null
    // The host callback is set before selling, so the started card payment is caught; it records
    // the check id and amount.
    SimpraGmuPosModule.setSimpraGmuPosCallback(object : SimpraGmuPosCallback {
        override fun onStartPos(checkId: String, orderNumber: String, operatorId: String, amount: Double,
                                paymentTypeInfo: SimpraGmuPosCallback.PaymentTypeInfo) { started = checkId to amount }
    })
    val checkScreen = startSelling(stub, gmu).checkScreenWithWater()
    // Waits until the right-hand payment button reads "Credit card", because that button is tapped
    // next.
    waitFor("payment buttons") { checkScreen.findViewById<TextView>(R.id.paymentButtonTextRight).text.toString() == "Credit card" }
    val payment = paymentScreen(checkScreen, R.id.paymentMethodButtonRight).first
    pay(payment)
    // with GMU on, a full payment first asks for invoice info: no, the card is charged first
    if (gmu != null) tap(payment.alertDialog().requireView().findViewById(R.id.textViewNegative))
    // Ends once the host's onStartPos has run.
    waitFor("host POS started") { started != null }
    return started!!
}

/** [cardPaymentOnHost], then the host returns its [status] through SimpraGmuPosModule.sendPayment; returns the products screen with its dialog. */
internal fun hostReturnsCardResult(stub: PosBackendStub, status: PaymentStatus, gmu: GmuStubServer? = null): ProductsActivity {
    cardPaymentOnHost(stub, gmu)
    // The store must hold exactly one check with exactly one payment, or single() fails.
    val check = stub.store.checks.values.single()
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    // A new bare Activity hands the status back. The values after the status are passed as they
    // stand.
    SimpraGmuPosModule.sendPayment(host, check.id, check.payments.single().id, status, "tx-1", 10.0, 1, PaymentKind.CreditCard)
    // The selling screen that sendPayment starts is built but not recorded, and is returned once
    // its alert dialog shows.
    val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    products.alertDialog()
    return products
}
