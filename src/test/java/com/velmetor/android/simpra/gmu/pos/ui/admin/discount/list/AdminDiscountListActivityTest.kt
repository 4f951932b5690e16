/*
 * Robolectric tests that drive the discount list against a local backend stub. Each test logs in
 * and opens the screen from the intent the module starts on a host activity, then waits for rows
 * to arrive. One test compares the rows with the stub's store and deletes the second discount
 * through the adapter's swipe button, checking both store and list. The other stops the stub and
 * fires the refresh listener directly, checking that the failed load still stops the spinner.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The discount list shows the backend's discounts, the swipe delete button removes one there, and a pull refreshes it. */
@RunWith(RobolectricTestRunner::class)
class AdminDiscountListActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own started stub;
     * tearDown stops it.
     */
    private val stub = PosBackendStub().start()

    @After
    fun tearDown() = stub.shutdown()

    private fun discountList(): AdminDiscountListActivity {
        loginTo(stub)
        // SimpraGmuPosModule.showDiscounts only starts an activity from the host, so the list is
        // built from the intent the host recorded.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.showDiscounts(host)
        return Robolectric.buildActivity(AdminDiscountListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun listsTheBackendDiscountsAndTheSwipeDeleteButtonRemovesOne() {
        val screen = discountList()
        val list: RecyclerView = screen.findViewById(R.id.recyclerViewDiscounts)
        val adapter = list.adapter as AdminDiscountListRecyclerAdapter
        fun names() = list.itemViews().map { it.findViewById<TextView>(R.id.textViewDiscountName).text.toString() }
        // Loading is asynchronous, so names can be read only once the adapter has items.
        idleUntil { adapter.itemCount > 0 }
        val before = stub.store.discounts.map { it.name }
        assertEquals(before, names())

        // Position 1 is the second row: with stored names [A, B, C], both store and list must end
        // up as [A, C].
        adapter.onSwipeButtonClick(1)
        idleUntil { adapter.itemCount == before.size - 1 }
        assertEquals(before - before[1], stub.store.discounts.map { it.name })
        assertEquals(before - before[1], names())
    }

    @Test
    fun aPullWhoseLoadFailsStopsTheSpinner() {
        val screen = discountList()
        idleUntil { (screen.findViewById<RecyclerView>(R.id.recyclerViewDiscounts).adapter?.itemCount ?: 0) > 0 }
        // With the server gone, the reload fails, so showDiscounts is never called and only
        // hideLoading can stop the spinner.
        stub.shutdown() // the refresh fails
        val pull = screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        pull.isRefreshing = true // as the pull gesture does before it tells the listener
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("spinner stopped") { !pull.isRefreshing }
    }
}
