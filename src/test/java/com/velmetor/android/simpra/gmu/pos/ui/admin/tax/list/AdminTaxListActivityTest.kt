/*
 * Robolectric tests of the tax list against the backend stub. One test checks that, after login,
 * the rows show the stub's tax names in store order. The other checks that the add button still
 * opens the create-tax sheet when the list never loads.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.tax.list

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.inDialog
import com.velmetor.android.simpra.gmu.pos.itemViews
import com.velmetor.android.simpra.gmu.pos.loginTo
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.tap
import com.velmetor.android.simpra.gmu.pos.ui.admin.tax.create.CreateTaxBottomSheet
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdminTaxListActivityTest {

    private val stub = PosBackendStub().start()

    @After
    fun tearDown() = stub.shutdown()

    @Test
    fun listsTheBackendTaxesAfterLoggingInWithTheStoredUser() {
        // as SimpraGmuPosModule.init sets them, plus the user the token authenticator logs in with
        loginTo(stub)

        // Built with no intent, unlike the discount list, which is reached through a host
        // activity.
        val activity = Robolectric.buildActivity(AdminTaxListActivity::class.java).setup().get()
        val list: RecyclerView = activity.findViewById(R.id.recyclerViewTaxes)
        // Rows arrive asynchronously, so names are read only after the adapter has any items.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val names = list.itemViews().map { it.findViewById<TextView>(R.id.textViewTaxName).text.toString() }
        assertEquals(stub.store.taxes.map { it.name }, names)
    }

    @Test
    fun addTappedWhileNoTaxesArrivedOpensTheCreateForm() {
        loginTo(stub)
        // Stopping the stub before the activity exists makes the first load fail, so the tap below
        // happens with an empty list.
        stub.shutdown() // the list never arrives

        val activity = Robolectric.buildActivity(AdminTaxListActivity::class.java).setup().get()
        tap(activity.findViewById(R.id.buttonAddNewTax))
        // Looks up the create sheet's name field inside the dialog.
        activity.inDialog<CreateTaxBottomSheet>(R.id.editTextTaxName)
    }
}
