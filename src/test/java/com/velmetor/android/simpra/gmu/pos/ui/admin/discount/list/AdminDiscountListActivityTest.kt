/*
 * Checks that AdminDiscountListActivity, opened from a plain host activity through
 * SimpraGmuPosModule.showDiscounts, lists the same discount names the PosBackendStub store holds,
 * in the same order. It also checks that the adapter's swipe button deletes the second discount
 * both in the store and on screen.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The discount list shows the backend's discounts, and the swipe delete button removes one there. */
@RunWith(RobolectricTestRunner::class)
class AdminDiscountListActivityTest {

    /**
     * Started per test instance and shut down after each test.
     */
    private val stub = PosBackendStub().start()

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun listsTheBackendDiscountsAndTheSwipeDeleteButtonRemovesOne() {
        loginTo(stub)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.showDiscounts(host)
        val screen = Robolectric.buildActivity(AdminDiscountListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list: RecyclerView = screen.findViewById(R.id.recyclerViewDiscounts)
        val adapter = list.adapter as AdminDiscountListRecyclerAdapter
        // Reads the names of the item views the RecyclerView has bound, so the comparison covers
        // the rows that are laid out.
        fun names() = list.itemViews().map { it.findViewById<TextView>(R.id.textViewDiscountName).text.toString() }
        idleUntil { adapter.itemCount > 0 }
        val before = stub.store.discounts.map { it.name }
        assertEquals(before, names())

        // Index 1 deletes the second discount. The wait below polls until the adapter holds one
        // item fewer.
        adapter.onSwipeButtonClick(1)
        idleUntil { adapter.itemCount == before.size - 1 }
        // List minus element removes only the first occurrence of that name, so duplicate names
        // would still leave one.
        assertEquals(before - before[1], stub.store.discounts.map { it.name })
        assertEquals(before - before[1], names())
    }
}
