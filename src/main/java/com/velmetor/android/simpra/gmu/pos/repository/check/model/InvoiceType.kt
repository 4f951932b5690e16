/*
 * Lists the kinds of invoice or slip a check can produce. The companion maps the repository's
 * InvoiceDocType onto these one to one, name for name.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import androidx.annotation.Keep

import com.velmetor.android.simpra.gmu.repository.invoice.model.InvoiceDocType

@Keep
enum class InvoiceType {
    EInvoice,
    EArchive,
    EExport,
    Paper,
    EDespatch,
    Receipt,
    Esmm,
    ECheck,
    /**
     * Declaration order fixes each ordinal, e.g. EInvoice is 0 and NonFinancialSlip is 8, so
     * reordering changes any ordinal-based value.
     */
    NonFinancialSlip;

    companion object {
        /**
         * Exhaustive when over InvoiceDocType, so adding a doc type without a matching entry fails
         * to compile.
         */
        fun fromDocType(value: InvoiceDocType) = when (value) {
            InvoiceDocType.EInvoice -> EInvoice
            InvoiceDocType.EArchive -> EArchive
            InvoiceDocType.EExport -> EExport
            InvoiceDocType.Paper -> Paper
            InvoiceDocType.EDespatch -> EDespatch
            InvoiceDocType.Receipt -> Receipt
            InvoiceDocType.Esmm -> Esmm
            InvoiceDocType.ECheck -> ECheck
            InvoiceDocType.NonFinancialSlip -> NonFinancialSlip
        }
    }
}
