/*
 * Fixed page order for the withholding-tax pager, where each entry's ordinal is its position.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.withholding

enum class ApplyWithholdingTaxTab {

    AVAILABLE_LIST,
    APPLIED_LIST;

    companion object {
        fun getByPosition(position: Int): ApplyWithholdingTaxTab {
            return values()[position]
        }
    }
}
