package com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.chooseOption
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.inDialog
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.group.CreateOrUpdateProductGroupBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.detail.AdminProductGroupDetailActivity
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.group.list.adapter.AdminProductGroupsRecyclerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class AdminProductGroupListActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly started stub,
     * which tearDown shuts down.
     */
    private val stub = PosBackendStub().start()

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun aPassivatedGroupLeavesTheActiveTab() {
        loginTo(stub)
        val activity = Robolectric.buildActivity(AdminProductGroupListActivity::class.java).setup().visible().get()
        // This is a lambda so each call reads the adapter as it is now. The nullable cast yields
        // null until the list has an adapter, so names() is empty rather than throwing.
        val adapter = { activity.findViewById<RecyclerView>(R.id.recyclerViewProductGroups)?.adapter as AdminProductGroupsRecyclerAdapter? }
        val names = { adapter()?.currentList.orEmpty().map { it.name } }
        idleUntil { names().isNotEmpty() }
        // The top row should be the assigned group with the lowest sort value.
        val first = stub.store.groups.filter { it.assigned }.sortedBy { it.sort }.first()
        assertEquals(first.name, names().first())

        // The expected list is computed before the swipe, from the assigned groups other than the
        // first, still in sort order.
        val rest = stub.store.groups.filter { it.assigned && it != first }.sortedBy { it.sort }.map { it.name }
        adapter()!!.onSwipeButtonClick(0)   // the swipe button's "make passive"
        // Comparing against rest rather than just "changed" matters, since the list passes through
        // empty before it reloads.
        idleUntil { !stub.store.group(first.id).assigned && names() == rest }   // the refresh empties, then reloads the list

        assertFalse(stub.store.group(first.id).assigned)
        assertEquals(rest, names())
    }

    /** Types [name] into the group sheet [screen] shows and taps its add/update button. */
    private fun nameGroup(screen: FragmentActivity, name: String) {
        (screen.inDialog<CreateOrUpdateProductGroupBottomSheet>(R.id.editTextProductGroupName) as SimpraEditText).editText.setText(name)
        tap(screen.inDialog<CreateOrUpdateProductGroupBottomSheet>(R.id.buttonAddNewProductGroup))
    }

    @Test
    fun aGroupIsCreatedAndRenamedThroughTheSheet() {
        loginTo(stub)
        val list = Robolectric.buildActivity(AdminProductGroupListActivity::class.java).setup().visible().get()
        tap(list.findViewById(R.id.buttonAddNewProductGroup))
        // The sheet's add button stays disabled until a name is typed.
        assertFalse(list.inDialog<CreateOrUpdateProductGroupBottomSheet>(R.id.buttonAddNewProductGroup).isEnabled)
        nameGroup(list, "Desserts")
        waitFor("the new group") { stub.store.groups.any { it.name == "Desserts" } }

        val group = stub.store.groups.single { it.name == "Desserts" }
        // The detail screen is opened from an intent built from the group as the stub stored it,
        // marked Assigned.
        val detail = Robolectric.buildActivity(AdminProductGroupDetailActivity::class.java, AdminProductGroupDetailActivity.newIntent(list,
            AdminProductGroup(group.id, group.name, AdminProductGroup.Status.Assigned, group.sort))).setup().get()
        detail.onOptionsItemSelected(RoboMenuItem(R.id.menuOperations))
        detail.chooseOption(0)   // change the name
        nameGroup(detail, "Sweets")
        waitFor("the renamed group") { stub.store.group(group.id).name == "Sweets" }
    }
}
