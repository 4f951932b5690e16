/*
 * Lists the pager pages in display order, so each entry's ordinal is its page position.
 */
package com.velmetor.android.simpra.gmu.pos.ui.discount

internal enum class ApplyDiscountTab {

    AVAILABLE_LIST,
    APPLIED_LIST;

    companion object {
        fun getByPosition(position: Int): ApplyDiscountTab {
            // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
            return values()[position]
        }
    }

}
