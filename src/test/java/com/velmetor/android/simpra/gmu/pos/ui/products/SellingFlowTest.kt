package com.velmetor.android.simpra.gmu.pos.ui.products

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.check.CheckActivity
import com.velmetor.android.simpra.gmu.pos.utils.AlertDialog
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun sellsTwoProductsShowsTheBackendCheckAndCancelsIt() {
        val products = startSelling(stub).second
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
