package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list

import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list.adapter.AdminProductGroupsRecyclerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdminProductGroupListActivityTest {

    private val stub = PosBackendStub().start()

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun aPassivatedGroupLeavesTheActiveTab() {
        loginTo(stub)
        val activity = Robolectric.buildActivity(AdminProductGroupListActivity::class.java).setup().visible().get()
        val adapter = { activity.findViewById<RecyclerView>(R.id.recyclerViewProductGroups)?.adapter as AdminProductGroupsRecyclerAdapter? }
        val names = { adapter()?.currentList.orEmpty().map { it.name } }
        idleUntil { names().isNotEmpty() }
        val first = stub.store.groups.filter { it.assigned }.sortedBy { it.sort }.first()
        assertEquals(first.name, names().first())

        val rest = stub.store.groups.filter { it.assigned && it != first }.sortedBy { it.sort }.map { it.name }
        adapter()!!.onSwipeButtonClick(0)   // the swipe button's "make passive"
        idleUntil { !stub.store.group(first.id).assigned && names() == rest }   // the refresh empties, then reloads the list

        assertFalse(stub.store.group(first.id).assigned)
        assertEquals(rest, names())
    }
}
