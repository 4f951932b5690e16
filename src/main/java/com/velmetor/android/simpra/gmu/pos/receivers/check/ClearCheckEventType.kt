package com.velmetor.android.simpra.gmu.pos.receivers.check

/**
 * Why a CheckEvent clears the current check.
 */
enum class ClearCheckEventType {
    /**
     * The same type twice in a row reaches views only if a check or product came between.
     */
    CHECK_ITEMS_REMOVED,
    CHECK_PAGE_CLOSED,
    CHECK_PAID
}
