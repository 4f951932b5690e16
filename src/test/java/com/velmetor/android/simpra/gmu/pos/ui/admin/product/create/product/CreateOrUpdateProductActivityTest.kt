package com.velmetor.android.simpra.gmu.pos.ui.admin.product.create.product

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.closeSellingScreens
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.productRow
import com.velmetor.android.simpra.gmu.pos.recycledRow
import com.velmetor.android.simpra.gmu.pos.startSelling
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.waitFor
import com.velmetor.android.simpra.gmu.pos.pick
import com.velmetor.android.simpra.gmu.pos.repository.admin.product.model.AdminProductGroup
import com.velmetor.android.simpra.gmu.pos.repository.admin.tax.model.AdminTax
import com.velmetor.android.simpra.gmu.pos.stub.Group
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.Tax
import com.velmetor.android.simpra.gmu.pos.ui.admin.product.list.AdminProductListActivity
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateOrUpdateProductActivityTest {

    private val stub = PosBackendStub().start()

    @After
    fun tearDown() {
        // The selling screens opened by startSelling are closed before the backend they use shuts
        // down.
        closeSellingScreens()
        stub.shutdown()
    }

    /** Answers the form's unit, group and tax pickers with "Item", [group] and [tax]. */
    private fun pickUnitGroupAndTax(form: CreateOrUpdateProductActivity, group: Group, tax: Tax) {
        // The extra names are the keys the form reads back from each picker result.
        pick(form, R.id.editTextUnitType, Intent().putExtra("EXTRA_SELECTED_UNIT_TYPE", "Item"))
        pick(form, R.id.editTextProductGroup, Intent().putExtra("EXTRA_SELECTED_PRODUCT_GROUP",
            AdminProductGroup(group.id, group.name, AdminProductGroup.Status.Assigned, group.sort)))
        pick(form, R.id.editTextTax, Intent().putExtra("EXTRA_SELECTED_TAX",
            AdminTax(tax.id, tax.name, tax.rate, AdminTax.Status.Enabled)))
    }

    /** Opens the product list and waits until its active tab shows [name]. */
    /** Asserts [name] is in the product list and returns the list with the names it shows. */
    private fun assertListed(name: String): Pair<RecyclerView, List<String>> {
        // visible() attaches and lays out the views, so itemViews can return rows.
        val list = Robolectric.buildActivity(AdminProductListActivity::class.java).setup().visible().get()
        var names = emptyList<String>()
        idleUntil {
            // Until the RecyclerView and its adapter exist, no names are read and the wait
            // continues.
            names = list.findViewById<RecyclerView?>(R.id.recyclerViewProducts)?.takeIf { it.adapter != null }?.itemViews().orEmpty()
                .mapNotNull { it.findViewById<TextView>(R.id.textViewProductName)?.text?.toString() }
            name in names
        }
        // On failure the message lists the names that were seen.
        assertTrue(names.toString(), name in names)
        return list.findViewById<RecyclerView>(R.id.recyclerViewProducts) to names
    }

    @Test
    fun anEditedProductKeepsItsUnitAndIsListed() {
        loginTo(stub)
        val form = Robolectric.buildActivity(CreateOrUpdateProductActivity::class.java,
            CreateOrUpdateProductActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "prd-cheese")).setup().get()
        val name = form.findViewById<SimpraEditText>(R.id.editTextName)
        waitFor("the product") { name.text == "White cheese" }
        name.setText("Feta")
        tap(form.findViewById(R.id.buttonAddNewProduct))
        waitFor("saved") { form.isFinishing }
        // Only the name was edited, so the product keeps the Kilogram unit it already had.
        assertEquals(listOf("Feta", "Kilogram"), stub.store.product("prd-cheese").let { listOf(it.name, it.unit) })
        assertListed("Feta")
    }

    @Test
    fun aSavedProductIsInTheBackendInTheActiveTabAndOnSale() {
        loginTo(stub)
        val form = Robolectric.buildActivity(CreateOrUpdateProductActivity::class.java,
            CreateOrUpdateProductActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        val group = stub.store.groups.first { it.assigned }
        val tax = stub.store.taxes.first()
        form.findViewById<SimpraEditText>(R.id.editTextName).setText("Lemonade")
        // Typed as 1250, stored as a price of 12.5, as asserted below.
        form.findViewById<SimpraEditText>(R.id.editTextPrice).editText.setText("1250")
        pickUnitGroupAndTax(form, group, tax)
        tap(form.findViewById(R.id.buttonAddNewProduct))
        idleUntil { form.isFinishing }

        val saved = stub.store.products.single { it.name == "Lemonade" }
        assertEquals(listOf(group.id, tax.id, "Item", 12.5), listOf(saved.groupId, saved.taxId, saved.unit, saved.price))
        val (list, names) = assertListed("Lemonade")
        // Binds Lemonade into the row view that last showed White cheese, so any state left over
        // from the weighed product would show.
        val lemonadeAfterCheese = list.recycledRow(names.indexOf("White cheese"), names.indexOf("Lemonade"))
        assertNull(lemonadeAfterCheese.findViewById<ImageView>(R.id.imageViewProductWeight).drawable) // no kg icon left from the recycled row
        val selling = startSelling(stub)
        tap(selling.productRow("Lemonade")!!)
        // Tapping the product starts a check whose only line is Lemonade.
        waitFor("Lemonade sold") { stub.store.checks.values.singleOrNull()?.lines?.map { it.title } == listOf("Lemonade") }
    }

    @Test
    fun aFormWithAnEmptyNameCannotBeSaved() {
        loginTo(stub)
        val form = Robolectric.buildActivity(CreateOrUpdateProductActivity::class.java,
            CreateOrUpdateProductActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get()
        val group = stub.store.groups.first { it.assigned }
        val tax = stub.store.taxes.first()
        pickUnitGroupAndTax(form, group, tax)
        val save = form.findViewById<android.view.View>(R.id.buttonAddNewProduct)

        assertTrue(!save.isEnabled)   // the name needs 2 characters or more
        form.findViewById<SimpraEditText>(R.id.editTextName).setText("Ay")
        // Lets the name change reach the save button before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
    }
}
