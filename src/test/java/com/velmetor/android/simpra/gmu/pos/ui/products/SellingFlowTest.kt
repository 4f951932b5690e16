/*
 * Robolectric tests of selling against the backend stub. They cover tapping products onto a check,
 * the entry sheet for count, weight and open price, paging with pull-to-refresh, search, barcode
 * scanning, fast payment and backing out. Most tests check results through lines(), which reads
 * the store's single check as title–quantity pairs. Helpers open search and the scanner through
 * the intents each screen starts, and scan feeds decoded codes straight into the camera view.
 * tearDown closes the screens before stopping the stub.
 */
package com.velmetor.android.simpra.gmu.pos.ui.products

import android.Manifest
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.alertDialog
import com.velmetor.android.simpra.gmu.pos.closeSellingScreens
import com.velmetor.android.simpra.gmu.pos.enterOnSheet
import com.velmetor.android.simpra.gmu.pos.inDialog
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.message
import com.velmetor.android.simpra.gmu.pos.productRow
import com.velmetor.android.simpra.gmu.pos.receivers.check.CheckEventReceiver
import com.velmetor.android.simpra.gmu.pos.recycledRow
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.Product
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.barcode.ProductBarcodeSearchActivity
import com.velmetor.android.simpra.gmu.pos.ui.products.entry.ProductInfoEntryBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.products.search.ProductSearchActivity
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.simpra.gmu.pos.views
import com.velmetor.android.simpra.gmu.pos.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SellingFlowTest {

    private val stub = PosBackendStub().start()

    @After
    fun tearDown() {
        closeSellingScreens()
        stub.shutdown()
    }

    /**
     * Gives an empty list while there is no check, and also if the store holds more than one.
     */
    private fun lines() = stub.store.checks.values.singleOrNull()?.lines.orEmpty().map { it.title to it.quantity.toDouble() }

    private fun addOne(products: ProductsActivity, name: String) {
        tap(products.productRow(name)!!)
        // Waits on the app's current check, not the store, so the next step sees the item locally.
        waitFor("$name on the check") { CheckEventReceiver.getCurrentCheck()?.orderItems?.any { it.title == name } == true }
    }

    /** The search screen opened from the products screen's menu, with [query] typed in. */
    private fun search(products: ProductsActivity, query: String): ProductSearchActivity {
        // Search opens from the menu item, and the started intent builds the search screen.
        products.onOptionsItemSelected(RoboMenuItem(R.id.menuSearch))
        val search = Robolectric.buildActivity(ProductSearchActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        // The SearchView appears only after setup, so the query is set once one exists.
        waitFor("search field") { search.views().any { it is SearchView } }
        // false only types the query without submitting it.
        search.views().filterIsInstance<SearchView>().first().setQuery(query, false)
        return search
    }

    @Test
    fun sellsTwoProductsShowsTheBackendCheckAndCancelsIt() {
        val products = startSelling(stub)
        val list: RecyclerView = products.findViewById(R.id.recyclerViewProducts)
        // The first two rows are tapped, and their names must match the check lines in the same
        // order.
        val tapped = list.itemViews().take(2).onEach(::tap)

        waitFor("check lines") { stub.store.checks.values.singleOrNull()?.lines?.size == 2 }
        val check = stub.store.checks.values.single()
        assertEquals(tapped.map { it.findViewById<TextView>(R.id.textViewProductName).text.toString() }, check.lines.map { it.title })
        // The expected total is the stub's grand total formatted the way the app formats amounts.
        val total = DecimalUtils.withCurrency(stub.store.totals(check).grand.toDouble())

        tap(products.findViewById(R.id.fabButtonCheck))
        val checkScreen = Robolectric.buildActivity(CheckActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        val lines: RecyclerView = checkScreen.findViewById(R.id.recyclerViewCheckItems)
        waitFor("check screen") { (lines.adapter?.itemCount ?: 0) == 2 }
        assertEquals(check.lines.map { it.title }, lines.itemViews().map { it.findViewById<TextView>(R.id.textViewCheckItemName).text.toString() })
        assertEquals(total, checkScreen.findViewById<TextView>(R.id.textViewTotalAmount).text.toString())

        // Delete from the menu, then the dialog's positive button, cancels the check on the
        // backend.
        checkScreen.onOptionsItemSelected(RoboMenuItem(R.id.menuDelete))
        tap(checkScreen.alertDialog().requireView().findViewById(R.id.textViewPositive))
        waitFor("cancel") { check.status == "Canceled" }
    }

    @Test
    fun itemCountWeightAndOpenPriceAreEnteredOnTheEntrySheet() {
        // Bulk entry is switched on before the screen opens, and a long click then opens the entry
        // sheet for Tea.
        val products = startSelling(stub) { setBulkProductEntry(true) }
        products.productRow("Tea")!!.performLongClick()
        val count = (products.inDialog<ProductInfoEntryBottomSheet>(R.id.editTextProductItemquantity) as SimpraEditText).editText
        count.setText("99999999999") // more digits than an Int holds
        // Input past Int range clamps to 2147483647, Int.MAX_VALUE.
        assertEquals("2147483647", count.text.toString())
        products.enterOnSheet(R.id.editTextProductItemquantity, "3")
        waitFor("tea line") { lines() == listOf("Tea" to 3.0) }
        // Page 1 of the pager holds the food group; its rows load asynchronously.
        products.findViewById<ViewPager2>(R.id.viewPagerProducts).currentItem = 1
        waitFor("food group") { products.productRow("White cheese") != null }
        // Several pages have lists with the same id, so the food list is the one showing White
        // cheese.
        val food = products.views().filterIsInstance<RecyclerView>().first { list -> list.id == R.id.recyclerViewProducts &&
            list.itemViews().any { it.findViewById<TextView>(R.id.textViewProductName).text.toString() == "White cheese" } }
        val simitAfterCheese = food.recycledRow(1, 0) // Simit, sold by piece, on a row that showed White cheese's kg icon
        // The recycled row must clear the previous product's weight icon.
        assertNull(simitAfterCheese.findViewById<ImageView>(R.id.imageViewProductWeight).drawable)
        tap(products.productRow("White cheese")!!)
        // 500 entered on the sheet becomes a 0.5 quantity on the line.
        products.enterOnSheet(R.id.editTextProductQuantity, "500")
        waitFor("cheese line") { lines() == listOf("Tea" to 3.0, "White cheese" to 0.5) }

        val search = search(products, "cake")
        waitFor("search hit") { search.productRow("Cake of the day") != null }
        tap(search.productRow("Cake of the day")!!)
        // 3000 entered becomes a price of 30.0, as the final price list shows.
        search.enterOnSheet(R.id.editTextProductPrice, "3000")
        waitFor("cake line") { lines() == listOf("Tea" to 3.0, "White cheese" to 0.5, "Cake of the day" to 1.0) }
        assertEquals(listOf(15.5, 240.0, 30.0), stub.store.checks.values.single().lines.map { it.price.toDouble() })
    }

    @Test
    fun pullToRefreshWorksAgainAfterTheNextPageLoads() {
        // Twenty extra drinks make the products span more than one page.
        repeat(20) { stub.store.products += Product("prd-juice-$it", "Juice $it", "grp-drinks", "tax-1", "Item", 20.0, emptyList()) }
        val list: RecyclerView = startSelling(stub).findViewById(R.id.recyclerViewProducts)
        // An exact 1000×400 measure and layout give the list a real size, so scrolling can reach
        // its end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 400)
        list.scrollBy(0, 100_000)
        // Reaching the end loads the next page, which brings the count to 23; refresh must still
        // be enabled afterwards.
        waitFor("next page") { list.adapter?.itemCount == 23 }
        assertTrue((list.parent as SwipeRefreshLayout).isEnabled)
        // The list is laid out again so the newly added rows can be scrolled.
        list.layout(0, 0, 1000, 400)
        list.scrollBy(0, 100_000) // the end of a short last page: nothing more to load
        assertTrue((list.parent as SwipeRefreshLayout).isEnabled)
    }

    @Test
    fun enterAddsTheSingleSearchHit() {
        val search = search(startSelling(stub), "simit")
        // Enter with exactly one hit adds that product with quantity 1.
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitFor("simit line") { lines() == listOf("Simit" to 1.0) }
    }

    /** The barcode scanner opened from the search screen, with camera permission. */
    private fun scannerScreen() = search(startSelling(stub), "").let { search ->
        shadowOf(search.application).grantPermissions(Manifest.permission.CAMERA)
        // Camera permission is granted before the QR button is tapped, so the scanner can start.
        tap(search.findViewById(R.id.fabButtonQR))
        // Returns the controller rather than the activity, so a test can recreate it.
        Robolectric.buildActivity(ProductBarcodeSearchActivity::class.java, shadowOf(search).nextStartedActivity).setup()
    }

    /** The camera view of [scanner] decoding [code]. */
    private fun scan(scanner: ProductBarcodeSearchActivity, code: String) {
        val camera = scanner.findViewById<DecoratedBarcodeView>(R.id.qrCodeReaderView).barcodeView
        // The BarcodeView's private result handler receives a decode-succeeded message with an
        // EAN_13 result, as if the camera had read the code.
        val decoded = BarcodeView::class.java.getDeclaredField("resultCallback").apply { isAccessible = true }.get(camera) as Handler.Callback
        decoded.handleMessage(Message.obtain(null, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result(code, null, null, BarcodeFormat.EAN_13), null)))
    }

    @Test
    fun scannedBarcodeAddsItsProductAndAnUnknownOneIsReported() {
        val scanner = scannerScreen().get()
        fun scan(code: String) = scan(scanner, code)

        // An unknown code shows the not-found message; dismissing it lets the next scan work.
        scan("8690000000999")
        val notFound = scanner.alertDialog()
        assertEquals(scanner.getString(R.string.simpra_gmu_pos_barcode_product_not_found), notFound.message())
        tap(notFound.requireView().findViewById(R.id.textViewPositive))
        scan("8690000000028")
        // A known code shows a dialog, and its positive button adds the product with quantity 1.
        tap(scanner.alertDialog().requireView().findViewById(R.id.textViewPositive))
        waitFor("coffee line") { lines() == listOf("Coffee" to 1.0) }
    }

    @Test
    fun aRecreatedScannerHasOneCameraThatStillLooksUpBarcodes() {
        // After recreation there must be exactly one camera view, and it must still look up codes.
        val scanner = scannerScreen().recreate().get()
        assertEquals(1, scanner.views().filterIsInstance<DecoratedBarcodeView>().count())
        scan(scanner, "8690000000999")
        assertEquals(scanner.getString(R.string.simpra_gmu_pos_barcode_product_not_found), scanner.alertDialog().message())
    }

    @Test
    fun fastPaymentButtonPaysTheCheckFromTheProductsScreen() {
        // With fast payment on, the products screen's left payment button pays the check without a
        // payment screen.
        stub.store.paymentButtons.addProperty("isFastPayment", true)
        val products = startSelling(stub)
        addOne(products, "Water 0.5 L")
        tap(products.findViewById<View>(R.id.paymentButtonsView).findViewById(R.id.paymentMethodButtonLeft))
        val check = stub.store.checks.values.single()
        waitFor("closed check") { check.status == "Closed" }
        assertEquals(listOf("Cash" to "Successful"), check.payments.map { it.buttonName to it.status })
    }

    @Test
    fun backWithItemsWarnsAndCancelsTheCheck() {
        val products = startSelling(stub)
        addOne(products, "Tea")
        // Back with an item on the check warns first, and confirming cancels the check on the
        // backend.
        products.onBackPressed()
        tap(products.alertDialog().requireView().findViewById(R.id.textViewPositive))
        waitFor("cancel") { stub.store.checks.values.single().status == "Canceled" }
    }
}
