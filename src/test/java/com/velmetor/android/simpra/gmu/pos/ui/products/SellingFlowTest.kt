package com.velmetor.android.simpra.gmu.pos.ui.products

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.facadeLogin
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
    fun tearDown() = stub.shutdown()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A user's tap: the click guards (wall clock and SystemClock) see time passing between taps. */
    private fun tap(view: View) {
        Thread.sleep(350)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun RecyclerView.itemViews(): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    @Test
    fun sellsTwoProductsShowsTheBackendCheckAndCancelsIt() {
        facadeLogin(stub)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.start(host)
        val products = Robolectric.buildActivity(ProductsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("products") { (products.findViewById<RecyclerView?>(R.id.recyclerViewProducts)?.adapter?.itemCount ?: 0) >= 2 }
        val list: RecyclerView = products.findViewById(R.id.recyclerViewProducts)
        val tapped = list.itemViews().take(2).onEach(::tap)

        waitFor("check lines") { stub.store.checks.values.singleOrNull()?.lines?.size == 2 }
        val check = stub.store.checks.values.single()
        assertEquals(tapped.map { it.findViewById<TextView>(R.id.textViewProductName).text.toString() }, check.lines.map { it.title })
        val total = DecimalUtils.withCurrency(stub.store.totals(check).grand.toDouble())

        tap(products.findViewById(R.id.fabButtonCheck))
        val checkScreen = Robolectric.buildActivity(CheckActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        val lines: RecyclerView = checkScreen.findViewById(R.id.recyclerViewCheckItems)
        waitFor("check screen") { (lines.adapter?.itemCount ?: 0) == 2 }
        assertEquals(check.lines.map { it.title }, lines.itemViews().map { it.findViewById<TextView>(R.id.textViewCheckItemName).text.toString() })
        assertEquals(total, checkScreen.findViewById<TextView>(R.id.textViewTotalAmount).text.toString())

        checkScreen.onOptionsItemSelected(RoboMenuItem(R.id.menuDelete))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = checkScreen.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName) as AlertDialog
        tap(dialog.requireView().findViewById(R.id.textViewPositive))
        waitFor("cancel") { check.status == "Canceled" }
    }
}
