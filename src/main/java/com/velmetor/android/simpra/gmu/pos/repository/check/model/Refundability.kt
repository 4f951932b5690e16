package com.velmetor.android.simpra.gmu.pos.repository.check.model

/**
 * Whether the backend allows refunding a closed check ("refundability").
 */
enum class Refundability {
    /**
     * Gson matches the "refundability" value to these names exactly; an unknown value gives null.
     */
    REFUNDABLE,
    NOT_REFUNDABLE
}
