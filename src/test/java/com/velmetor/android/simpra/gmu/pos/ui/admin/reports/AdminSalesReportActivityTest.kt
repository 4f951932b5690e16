package com.velmetor.android.simpra.gmu.pos.ui.admin.reports

import android.app.Activity
import android.widget.TextView
import com.velmetor.android.simpra.gmu.pos.R
import com.velmetor.android.simpra.gmu.pos.SimpraGmuPosModule
import com.velmetor.android.simpra.gmu.pos.facadeLogin
import com.velmetor.android.simpra.gmu.pos.idleUntil
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.stub.obj
import com.velmetor.android.simpra.gmu.pos.utils.DecimalUtils
import com.github.mikephil.charting.charts.LineChart
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdminSalesReportActivityTest {

    private val stub = PosBackendStub().start()

    @After
    fun tearDown() = stub.shutdown()

    /** A check of [quantity] × [productId] paid in cash and closed in the backend; returns its grand total. */
    private fun closeCheck(productId: String, quantity: Int): Double {
        // The payment is exactly the grand total, so the check is fully paid before it is
        // finalized.
        val id = stub.store.createCheck().get("id").asString
        stub.store.updateItems(obj("orderId" to id, "orderItems" to listOf(obj("productId" to productId, "quantity" to quantity))))
        val total = stub.store.totals(stub.store.check(id)).grand
        stub.store.createPayment(obj("orderId" to id, "amount" to total, "paymentKind" to "Cash", "appId" to 1))
        stub.store.finalizeCheck(obj("orderId" to id))
        return total.toDouble()
    }

    @Test
    fun theDashboardShowsTheBackendsAggregatesOfTheChecksClosedInTheRange() {
        facadeLogin(stub)
        // Right after the first closeCheck it is the only check, so single() finds it. Its
        // closedAt is moved back 40 × 86,400,000 ms, 40 days, which puts it outside the range.
        closeCheck("prd-cheese", 1).also { stub.store.checks.values.single().closedAt = Date(System.currentTimeMillis() - 40L * 86_400_000) }
        // Only these two checks count: the check count is "2", and both totals equal their sum.
        val inRange = closeCheck("prd-tea", 2) + closeCheck("prd-coffee", 1)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SimpraGmuPosModule.showSalesReport(host)
        // showSalesReport only starts the screen from host. The screen is built from the intent it
        // recorded.
        val screen = Robolectric.buildActivity(AdminSalesReportActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val turnover: TextView = screen.findViewById(R.id.textViewTurnoverTotalValue)
        val payments: TextView = screen.findViewById(R.id.textViewPaymentsTotalValue)
        idleUntil { turnover.text.isNotEmpty() && payments.text.isNotEmpty() }

        assertEquals(DecimalUtils.withCurrency(inRange), turnover.text.toString())
        assertEquals(DecimalUtils.withCurrency(inRange), payments.text.toString())
        assertEquals(screen.getString(R.string.simpra_gmu_pos_turnover_reports_check_count, "2"),
            screen.findViewById<TextView>(R.id.textViewTotalCheckCount).text.toString())
        // All payments were in cash, so the chart holds a single dataset labelled with the
        // in-range total.
        assertEquals(listOf(screen.getString(R.string.simpra_gmu_pos_payments_reports_label, "Cash", DecimalUtils.withCurrency(inRange))),
            screen.findViewById<LineChart>(R.id.paymentsChart).data!!.dataSets.map { it.label })
    }
}
