/*
 * Builds the closed-check record passed to the check-closed callback. It takes the amounts and
 * items of a Check, an optional invoice holder, an optional device Z number and an optional API
 * version. The holder can be the result of InvoiceInfoCreator.create, which may be null. Store
 * details are read from Prefs rather than passed in.
 */
package com.velmetor.android.simpra.gmu.pos.utils.model

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.repository.check.model.Check
import com.velmetor.android.simpra.gmu.pos.repository.check.model.InvoiceInfoHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import com.velmetor.android.simpra.gmu.pos.utils.extensions.toGmuStoreInfo

/**
 * Object to create [SimpraGmuPosCheckClosedCallback.ClosedCheck] Object.
 * */
internal object ClosedCheckCreator {

    /**
     * @param check [Check]
     * @param deviceZNumber Int?
     * @param gmuApiVersion String?
     * @param holder [InvoiceInfoHolder]?
     * @return [SimpraGmuPosCheckClosedCallback.ClosedCheck]
     * */
    internal fun create(
        check: Check,
        deviceZNumber: Int?,
        gmuApiVersion: String?,
        holder: InvoiceInfoHolder?
    ): SimpraGmuPosCheckClosedCallback.ClosedCheck {
        // Only payments gets a fallback: a null list becomes an empty list. Every other check
        // field is copied as it is. The invoice holder, Z number and API version stay null when
        // given as null. The store info comes from the authorize info stored in Prefs at the
        // moment of the call, so it reflects whatever was saved last.
        return SimpraGmuPosCheckClosedCallback.ClosedCheck(
            checkId = check.id,
            orderNumber = check.orderNumber,
            orderItems = check.orderItems,
            subAmount = check.subAmount,
            discountAmount = check.discountAmount,
            totalAmount = check.totalAmount,
            payments = check.payments ?: emptyList(),
            discounts = check.discounts,
            invoice = holder,
            gmuStoreInfo = Prefs.gmuAuthorizeInfo.toGmuStoreInfo(),
            exemptionTaxTotalAmount = check.exemptionTaxTotalAmount,
            withholdingTaxTotalAmount = check.withholdingTaxTotalAmount,
            deviceZNumber = deviceZNumber,
            gmuApiVersion = gmuApiVersion
        )
    }
}
