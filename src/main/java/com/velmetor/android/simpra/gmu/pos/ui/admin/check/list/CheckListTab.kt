/*
 * Orders the check list tabs, and a value's ordinal is its pager position.
 */
package com.velmetor.android.simpra.gmu.pos.ui.admin.check.list

enum class CheckListTab {
    CLOSED_CHECK_LIST,
    OPEN_CHECK_LIST;

    companion object {
        fun getByPosition(position: Int) = values()[position]
    }
}
