/*
 * Describes one selectable option, made of an optional icon resource, a title, the Action it
 * triggers and an optional tag, and is Serializable.
 */
package com.velmetor.android.simpra.gmu.pos.repository.check.model

import java.io.Serializable

data class OptionItem(
    val resourceId: Int? = null,
    val title: String,
    val action: Action,
    val tag: String? = null
) : Serializable {
    /**
     * Every option names exactly one of these actions, so a handler can branch on it.
     */
    enum class Action {
        CHECK_REFUND,
        CHECK_PARTIAL_REFUND,
        SHOW_INVOICE,
        CHANGE_PRODUCT_GROUP_NAME,
        CHANGE_PRODUCT_GROUP_STATUS,
        MULTIPLE_SELECTION,
        SHOW_DISCOUNTS_LIST,
        SHOW_EXCEPTION_LIST,
        SHOW_WITHHOLDING_LIST,
        SHOW_E_SMM_CONFIRMATION_DIALOG,
        APPLY_ACCOMMODATION_TAX
    }
}
