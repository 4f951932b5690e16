/*
 * Turns a pager position into one of two tab values by ordinal.
 */
package com.velmetor.android.simpra.gmu.pos.ui.tax.exception

enum class ApplyExceptionTaxTab {
    AVAILABLE_LIST,
    APPLIED_LIST;

    companion object {
        fun getByPosition(position: Int) = values()[position]
    }
}
