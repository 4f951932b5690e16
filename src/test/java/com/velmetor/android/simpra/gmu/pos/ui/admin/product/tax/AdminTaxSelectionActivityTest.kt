package com.velmetor.android.simpra.gmu.pos.ui.admin.product.tax

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.Tax
import com.velmetor.android.simpra.gmu.pos.ui.admin.tax.create.CreateTaxBottomSheet
import com.velmetor.android.simpra.gmu.pos.ui.admin.tax.list.AdminTaxListActivity
import com.velmetor.android.simpra.gmu.pos.view.SimpraEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdminTaxSelectionActivityTest {

    private val stub = PosBackendStub().start()

    @After
    fun tearDown() = stub.shutdown()

    /**
     * Each position is bound into a fresh view holder instead of reading attached children, so
     * rows off screen are counted too. Before an adapter is set, the result is empty.
     */
    private fun rows(list: RecyclerView): List<String> {
        // The cast lets createViewHolder and bindViewHolder take whatever holder type this adapter
        // uses.
        @Suppress("UNCHECKED_CAST")
        val adapter = (list.adapter ?: return emptyList()) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<RadioButton>(R.id.radioButtonTax).text.toString()
        }
    }

    @Test
    fun aTaxCreatedInTheSheetIsOfferedInThePicker() {
        loginTo(stub)
        val picker = Robolectric.buildActivity(AdminTaxSelectionActivity::class.java).setup().visible().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerTaxes)
        // The list must show every stored tax before the sheet is opened.
        idleUntil { rows(list).size == stub.store.taxes.size }
        picker.findViewById<android.view.View>(R.id.buttonAddTax).performClick()
        idleUntil { picker.supportFragmentManager.fragments.any { it is CreateTaxBottomSheet } }
        val sheet = picker.supportFragmentManager.fragments.filterIsInstance<CreateTaxBottomSheet>().single().requireView()
        sheet.findViewById<SimpraEditText>(R.id.editTextTaxName).setText("KDV 5%")
        sheet.findViewById<SimpraEditText>(R.id.editTextTaxRate).editText.setText("500")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))   // past SafeClickListener's interval
        sheet.findViewById<android.view.View>(R.id.buttonAddNewTax).performClick()
        idleUntil { rows(list).any { "KDV 5%" in it } }

        // The rate typed as "500" is stored as 0.05. The 1e-9 tolerance covers double rounding.
        assertEquals(0.05, stub.store.taxes.single { it.name == "KDV 5%" }.rate, 1e-9)
        assertTrue(rows(list).toString(), rows(list).any { "KDV 5%" in it })
    }

    @Test
    fun theTaxListRefusesATaxPastTheCap() {
        loginTo(stub)
        val cap = org.robolectric.RuntimeEnvironment.getApplication().resources.getInteger(R.integer.create_limit_tax_item)
        // This tops the store up to exactly the cap with distinct ids and rates 0.50, 0.51, and so
        // on.
        while (stub.store.taxes.size < cap) stub.store.taxes += Tax("t${stub.store.taxes.size}", "T", 0.5 + stub.store.taxes.size / 100.0)
        val activity = Robolectric.buildActivity(AdminTaxListActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewTaxes)
        idleUntil { (list.adapter?.itemCount ?: 0) == cap }
        // This waits past SafeClickListener's interval, as in the test above, so the tap is not
        // ignored.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<android.view.View>(R.id.buttonAddNewTax).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val shown = activity.supportFragmentManager.fragments
        // At the cap, a dialog other than the create sheet is shown instead.
        assertTrue(shown.toString(), shown.none { it is CreateTaxBottomSheet } && shown.any { it is androidx.fragment.app.DialogFragment })
    }
}
