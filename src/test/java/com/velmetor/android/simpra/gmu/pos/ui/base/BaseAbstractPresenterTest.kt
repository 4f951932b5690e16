package com.velmetor.android.simpra.gmu.pos.ui.base

import android.os.Looper
import com.velmetor.android.simpra.gmu.pos.receivers.check.AddProduct
import com.velmetor.android.simpra.gmu.pos.receivers.check.ClearCheckEventType
import com.velmetor.android.simpra.gmu.pos.receivers.refresh.RefreshPageType
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Invoice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseAbstractPresenterTest {

    /**
     * Only checkUpdated, checkClear and refreshPage record here, each as one line, in arrival
     * order.
     */
    private val events = mutableListOf<String>()

    private val view = object : BaseView {
        override fun checkUpdated(newCheck: Check) { events += "checkUpdated ${newCheck.id}" }
        override fun checkClear(clearCheckEventType: ClearCheckEventType) { events += "checkClear $clearCheckEventType" }
        override fun checkAddInvoice(check: Check, invoice: Invoice) {}
        override fun checkAddProduct(addProduct: AddProduct) {}
        override fun refreshPage(refreshPageType: RefreshPageType) { events += "refreshPage $refreshPageType" }
        override fun finishView(resultCode: Int?) {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showError(throwable: Throwable) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun busEventsReachTheViewOnlyWhileItIsAttached() {
        // The events are sent by one presenter and received by another, so they reach the view
        // only through the shared bus.
        val sender = object : BaseAbstractPresenter<BaseView>() {}
        val presenter = object : BaseAbstractPresenter<BaseView>() {}
        // This is sent before any view is attached, yet it must reach the view as the current
        // check when one attaches.
        sender.sendCheckEvent(Check.create("c1"))

        presenter.attachView(view)
        // Delivery goes through the main looper, so nothing arrives until it is idled.
        idle()
        sender.sendRefreshPageEvents(RefreshPageType.OPEN_CHECKS)
        sender.sendClearCheckEvent(ClearCheckEventType.CHECK_PAID)
        idle()
        // Nothing sent after detach, neither TAX nor c2, may reach the view.
        presenter.detachView()
        sender.sendRefreshPageEvents(RefreshPageType.TAX)
        sender.sendCheckEvent(Check.create("c2"))
        idle()

        // the check current at attach time comes first, then each event as it is sent
        assertEquals(listOf("checkUpdated c1", "refreshPage OPEN_CHECKS", "checkClear CHECK_PAID"), events)
    }
}
