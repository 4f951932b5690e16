/*
 * Tests the admin check list, search and detail screens against the POS backend stub, with a GMU
 * server for the tests that refund, print or open transactions. Each test logs in to the stub
 * first and creates open or closed checks directly in the stub's store. It then builds the screen
 * with Robolectric, either directly or from the intent that a host activity or another screen
 * started. Lists fill asynchronously, so shownTexts waits for the adapter before reading rows. The
 * refund, print and open-check tests log in again through loginWithGmu and drive swipe actions,
 * option lists, confirmations and bottom sheets.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import android.webkit.WebView
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback
import com.velmetor.android.simpra.gmu.pos.chooseOption
import com.velmetor.android.simpra.gmu.pos.closedCheckWithInvoice
import com.velmetor.android.simpra.gmu.pos.confirm
import com.velmetor.android.simpra.gmu.pos.enter
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.inDialog
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.loginWithGmu
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.row
import com.velmetor.android.simpra.gmu.pos.stub.str
import com.velmetor.android.simpra.gmu.pos.swipeAndTap
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.CancelOrRefundSelectionBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.ExpenseSlipNoInputBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.invoice.webview.InvoiceWebViewActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.ProductsActivity
import com.velmetor.android.simpra.gmu.pos.ui.splash.SplashActivity
import com.velmetor.android.simpra.gmu.pos.views
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.stub.GmuStubServer
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.obj
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.detail.AdminCheckDetailActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.list.open.AdminOpenCheckListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.refund.full.AdminFullRefundCheckListActivity
import com.velmetor.android.simpra.gmu.pos.ui.admin.check.search.AdminCheckSearchActivity
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdminCheckListActivityTest {

    /**
     * Built per test instance, and setUp logs in to it before every test.
     */
    private val stub = PosBackendStub().start()

    @Before
    fun setUp() {
        loginTo(stub)
    }

    /**
     * Started for every test, though only the tests that call loginWithGmu use it. tearDown closes
     * it before shutting down the stub.
     */
    private val gmu = GmuStubServer().apply { start() }

    @After
    fun tearDown() {
        gmu.close()
        stub.shutdown()
    }

    /** Opens a check in the backend with one of the first priced product; returns its id and order number. */
    private fun openCheck(): Pair<String, Int> = stub.store.run {
        val created = createCheck()
        val id = created.get("id").asString
        val product = products.first { it.price != null }
        updateItems(obj("orderId" to id, "orderItems" to listOf(obj("productId" to product.id, "quantity" to 1.0))))
        id to created.get("orderNumber").asInt
    }

    /** Pays the open check for cash and closes it in the backend; returns its order number. */
    private fun closedCheck(): Int = stub.store.run {
        val (id, number) = openCheck()
        // Pays exactly the payable total in cash before finalizing, so the check is closed fully
        // paid.
        createPayment(obj("orderId" to id, "paymentKind" to "Cash", "amount" to totals(check(id)).payable.toDouble()))
        finalizeCheck(obj("orderId" to id))
        number
    }

    private fun shownNumbers(list: RecyclerView) = shownTexts(list, R.id.textViewCheckNumber)

    private fun shownTexts(list: RecyclerView, textId: Int): List<String> {
        // Lists are filled after the screen starts, so this waits for at least one item before
        // reading the text view of each shown row.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list.itemViews().map { it.findViewById<TextView>(textId).text.toString() }
    }

    @Test
    fun showCheckListListsTheClosedCheck() {
        val number = closedCheck()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.showCheckList(host)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(AdminCheckListActivity::class.java, intent).setup().get()
        assertEquals(listOf("#$number"), shownNumbers(activity.findViewById(R.id.recyclerViewChecks)))
        // The list screen must also contain exactly one toolbar view.
        assertEquals(1, activity.views().count { it.id == R.id.viewToolbar })
    }

    /**
     * Depth-first search of the view tree for the first SearchView, returning null when there is
     * none.
     */
    private fun View.searchView(): SearchView? = this as? SearchView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).searchView() } }

    @Test
    fun searchFromTheListFindsTheClosedCheckByOrderNumber() {
        closedCheck()
        val number = closedCheck()
        val list = Robolectric.buildActivity(AdminCheckListActivity::class.java).setup().get()
        shadowOf(list).clickMenuItem(R.id.menuSearch)
        val search = Robolectric.buildActivity(AdminCheckSearchActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Two closed checks exist and the query is the second one's order number, so a single
        // result shows the search narrows the list. The query is set without submitting.
        search.window.decorView.searchView()!!.setQuery(number.toString(), false)
        assertEquals(listOf("#$number"), shownNumbers(search.findViewById(R.id.recyclerViewChecks)))
    }

    @Test
    fun showOpenCheckListListsTheOpenCheckOnly() {
        // A closed check exists too, so the assertion shows that the open list leaves it out.
        closedCheck()
        val number = openCheck().second
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.showOpenCheckList(host)
        val activity = Robolectric.buildActivity(AdminOpenCheckListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(listOf("#$number"), shownNumbers(activity.findViewById(R.id.recyclerViewChecks)))
    }

    @Test
    fun tappingAClosedCheckShowsItsLinesInTheDetail() {
        closedCheck()
        val list = Robolectric.buildActivity(AdminCheckListActivity::class.java).setup().get()
        val rows: RecyclerView = list.findViewById(R.id.recyclerViewChecks)
        shownNumbers(rows)
        // Measuring and laying out the list creates view holders, and
        // findViewHolderForAdapterPosition needs one for row 0.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(AdminCheckDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The expected titles come from the only check in the store, the one closedCheck created.
        val expected = stub.store.checks.values.single().lines.map { it.title }
        assertEquals(expected, shownTexts(detail.findViewById(R.id.recyclerViewCheckItems), R.id.textViewCheckItemName))
    }

    @Test
    fun aCashCheckRefundedFromTheListIsRefundedInTheBackendAndMovesToTheRefundedList() {
        loginWithGmu(stub, gmu)
        var refunded: String? = null
        SimpraGmuPosModule.setSimpraGmuPosCheckRefundedCallback { refunded = it }
        val kept = closedCheckWithInvoice(stub)
        // Row 0 holds this later check, since kept is the one left in the list afterwards.
        val check = closedCheckWithInvoice(stub)
        val list = Robolectric.buildActivity(AdminCheckListActivity::class.java).setup().get()
        val rows: RecyclerView = list.findViewById(R.id.recyclerViewChecks)
        shownNumbers(rows)
        // Swipes row 0 and taps its first action, picks the first option and confirms. The check
        // was paid in cash only, so it then goes through the refund type sheet and the expense
        // slip number sheet.
        swipeAndTap(rows, 0, 0)
        list.chooseOption(0)
        list.confirm() // paid in cash only: start the refund
        tap(list.inDialog<CancelOrRefundSelectionBottomSheet>(R.id.textViewRefundInvoice))
        list.enter<ExpenseSlipNoInputBottomSheet>(R.id.editTextExpenseSlipNo, "GP-1")
        // The refund is done once the backend check's status is Refunded. The next confirm closes
        // the result, after which the host callback receives the check id and the list finishes.
        waitFor("refund") { check.status == "Refunded" }
        list.confirm() // refund completed
        waitFor("host told") { refunded == check.id }
        assertTrue(list.isFinishing)
        // A new list shows only the kept check. Its refund menu opens the refunded list, which
        // shows the refunded check.
        val again = Robolectric.buildActivity(AdminCheckListActivity::class.java).setup().get()
        assertEquals(listOf("#${kept.orderNumber}"), shownNumbers(again.findViewById(R.id.recyclerViewChecks)))
        shadowOf(again).clickMenuItem(R.id.menuRefund)
        val refundedList = Robolectric.buildActivity(AdminFullRefundCheckListActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertEquals(listOf("#${check.orderNumber}"), shownNumbers(refundedList.findViewById(R.id.recyclerViewRefundedChecks)))
    }

    @Test
    fun printSwipeOnAClosedCheckHandsItsInvoiceToThePrintCallback() {
        loginWithGmu(stub, gmu)
        // The print action is tested with a printer reported as present.
        Prefs.deviceHasPrinter = true
        var printed: SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail? = null
        SimpraGmuPosModule.setSimpraGmuPosCheckPrintCallback(object : SimpraGmuPosCheckPrintCallback {
            override fun invoiceDetailFetched(simpraGmuPosInvoiceDetail: SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail) {
                printed = simpraGmuPosInvoiceDetail
            }
        })
        val check = closedCheckWithInvoice(stub)
        val rows: RecyclerView = Robolectric.buildActivity(AdminCheckListActivity::class.java).setup().get().findViewById(R.id.recyclerViewChecks)
        shownNumbers(rows)
        // The second swipe action on row 0 fetches the invoice detail. Its document number must
        // equal the invoice number stored on the check.
        swipeAndTap(rows, 0, 1)
        waitFor("print callback") { printed != null }
        assertEquals(check.invoiceInfo!!.str("invoiceNo"), printed!!.documentNo)
    }

    @Test
    fun tappingAnOpenCheckStartsItsTransactionAndOpensTheProductsScreenOnIt() {
        loginWithGmu(stub, gmu)
        val id = openCheck().first
        val list = Robolectric.buildActivity(AdminOpenCheckListActivity::class.java).setup().get()
        val rows: RecyclerView = list.findViewById(R.id.recyclerViewChecks)
        shownNumbers(rows)
        tap(rows.row(0))
        waitFor("products screen") { shadowOf(list).peekNextStartedActivity() != null }
        // Tapping the open check makes it the current check in CheckEventReceiver and starts a
        // transaction before the products screen opens.
        assertEquals(id to true, CheckEventReceiver.getCurrentCheck()?.id to (CheckEventReceiver.currentTransactionId != null))
        val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Built on that check, the products screen immediately starts CheckActivity.
        assertEquals(CheckActivity::class.java.name, shadowOf(products).nextStartedActivity.component!!.className)
    }

    @Test
    fun showCheckDetailOpensTheDetailThroughSplashAndItsInvoicePage() {
        loginWithGmu(stub, gmu)
        val check = closedCheckWithInvoice(stub)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.showCheckDetail(host, check.id)
        // showCheckDetail goes through the splash screen, which starts the detail screen later, so
        // the test waits for it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("detail") { shadowOf(splash).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(AdminCheckDetailActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals(check.lines.map { it.title }, shownTexts(detail.findViewById(R.id.recyclerViewCheckItems), R.id.textViewCheckItemName))
        // The operations menu's first option opens the invoice web view, which must load the
        // check's stored HTML URL.
        shadowOf(detail).clickMenuItem(R.id.menuOperations)
        detail.chooseOption(0)
        val invoice = Robolectric.buildActivity(InvoiceWebViewActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals(check.invoiceInfo!!.str("htmlUrl"), shadowOf(invoice.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
