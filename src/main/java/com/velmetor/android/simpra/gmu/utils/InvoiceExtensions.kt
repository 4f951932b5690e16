/*
 * Sums the amount and the discount amount across a list of invoice lines, starting at 0.0, so an
 * empty list gives 0.0.
 */
package com.velmetor.android.simpra.gmu.utils

import androidx.annotation.Keep
import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceLine

@get:Keep
val List<InvoiceLine>.totalAmount: Double
    get() = this.fold(0.0) { sum, el -> sum + el.amount }

@get:Keep
val List<InvoiceLine>.totalDiscountAmount: Double
    get() = this.fold(0.0) { sum, el -> sum + el.discountAmount }
