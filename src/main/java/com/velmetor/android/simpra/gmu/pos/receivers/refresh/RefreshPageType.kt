/*
 * Senders pass one or more of these to sendRefreshPageEvents after a change; for example, the
 * discount list presenter sends DISCOUNT once a delete succeeds.
 */
package com.velmetor.android.simpra.gmu.pos.receivers.refresh

/**
 * The page (list) that PageRefreshEventReceiver asks to reload.
 */
enum class RefreshPageType {
    OPEN_CHECKS,
    CLOSED_CHECKS,
    PRODUCT_GROUP_ACTIVE,
    PRODUCT_GROUP_PASSIVE,
    PRODUCT_ACTIVE,
    PRODUCT_PASSIVE,
    MULTIPLE_PRODUCT_STATUS_UPDATED,
    CURRENT_PRODUCT_GROUP_STATUS_UPDATE,
    PRODUCT_SEARCH,
    TAX,
    DISCOUNT,
    PARTIAL_REFUND_PAYMENTS,
    AVAILABLE_EXCEPTION_TAXES,
    AVAILABLE_WITHHOLDING_TAXES
}
