/*
 * Hook the host implements to receive the full record of a check once it is closed.
 */
package com.velmetor.android.simpra.gmu.pos.callback

import com.velmetor.android.simpra.gmu.pos.repository.admin.discount.model.AdminDiscount
import com.velmetor.android.simpra.gmu.pos.repository.check.model.CheckItem
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Payment
import com.velmetor.android.simpra.gmu.pos.repository.gmu.model.GmuStoreInfo

interface SimpraGmuPosCheckClosedCallback {
    fun onCheckClosed(closedCheck: ClosedCheck)

    /**
     * Only checkId, orderNumber, orderItems and subAmount may be changed after construction. The
     * two tax totals default to null, while deviceZNumber and gmuApiVersion must always be passed,
     * even if null.
     */
    data class ClosedCheck(
        var checkId: String,
        var orderNumber: Int,
        var orderItems: List<CheckItem>,
        var subAmount: Double,
        val discountAmount: Double,
        val totalAmount: Double,
        val payments: List<Payment>,
        val discounts: List<AdminDiscount>,
        val invoice: InvoiceInfoHolder?,
        val gmuStoreInfo: GmuStoreInfo,
        val exemptionTaxTotalAmount: Double? = null,
        val withholdingTaxTotalAmount: Double? = null,
        val deviceZNumber: Int?,
        val gmuApiVersion: String?
    )
}
