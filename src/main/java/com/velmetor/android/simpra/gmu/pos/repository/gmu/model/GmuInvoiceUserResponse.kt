/*
 * Pairs a customer's tax number and name with their invoice aliases.
 */
package com.velmetor.android.simpra.gmu.pos.repository.gmu.model

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceAlias

data class GmuInvoiceUserResponse(
    val taxNo: String,
    val customerName: String,
    val aliases: List<InvoiceAlias>
)
