/*
 * Copies a closed check field by field into the detail-check model nested in the print callback,
 * so closed-check data can go where invoice detail is expected.
 */
package com.velmetor.android.simpra.gmu.pos.utils.extensions

import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckClosedCallback
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosCheckPrintCallback

/**
 * Kapatılmış çeki fiş detayındaki çek modeline dönüştürür.
 * @return [SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck]
 */
internal fun SimpraGmuPosCheckClosedCallback.ClosedCheck.toInvoiceDetailCheck():
        SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck {
    // Unlike the Check conversion, payments is passed as is, with no empty-list fallback.
    return SimpraGmuPosCheckPrintCallback.SimpraGmuPosInvoiceDetail.DetailCheck(
        checkId = this.checkId,
        orderNumber = this.orderNumber,
        orderItems = this.orderItems,
        subAmount = this.subAmount,
        discountAmount = this.discountAmount,
        totalAmount = this.totalAmount,
        payments = this.payments,
        discounts = this.discounts
    )
}
