package com.velmetor.android.simpra.gmu.pos.ui.admin.discount.list

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.velmetor.android.simpra.gmu.pos.api.GmuPosApiProvider
import com.velmetor.android.simpra.gmu.pos.api.KeyCloakApiProvider
import com.velmetor.android.simpra.gmu.pos.manager.authorize.AuthorizePreferences
import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 41: the discount list loads the backend's discounts, and a swipe delete removes one and reloads the list. */
@RunWith(RobolectricTestRunner::class)
class AdminDiscountListPresenterTest {

    private val stub = PosBackendStub().start()
    private val shown = mutableListOf<List<String>>()
    private val errors = mutableListOf<Throwable>()

    private val presenter = AdminDiscountListPresenter()
    private val view = object : AdminDiscountListContract.View {
        override fun showDiscounts(discounts: List<AdminDiscount>) { shown += discounts.map { it.id } }
        override fun refreshPage(refreshPageType: RefreshPageType) {
            if (refreshPageType == RefreshPageType.DISCOUNT) presenter.getDiscounts()
        }
        override fun checkUpdated(newCheck: Check) {}
        override fun checkClear(clearCheckEventType: ClearCheckEventType) {}
        override fun checkAddInvoice(check: Check, invoice: Invoice) {}
        override fun checkAddProduct(addProduct: AddProduct) {}
        override fun finishView(resultCode: Int?) {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(throwable: Throwable) { errors += throwable }
    }

    @After
    fun tearDown() = stub.shutdown()

    private fun waitFor(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (shown.size < count && errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun listsDiscountsAndSwipeDeleteReloadsTheList() {
        val context = RuntimeEnvironment.getApplication()
        Prefs.init(context)
        ApplicationContextHolder.context = context
        Prefs.baseUrl = stub.baseUrl
        Prefs.authenticationUrl = stub.authUrl
        Prefs.clientId = stub.store.clientId
        Prefs.clientSecret = stub.store.clientSecret
        GmuPosApiProvider.recreate()
        KeyCloakApiProvider.recreate()
        AuthorizePreferences.setCredentials("cashier", "1234")
        presenter.attachView(view)

        presenter.getDiscounts()
        waitFor(1)
        presenter.deleteDiscount("dsc-five")
        waitFor(2)

        assertEquals(listOf(listOf("dsc-ten", "dsc-five", "dsc-open"), listOf("dsc-ten", "dsc-open")), shown)
    }
}
