package com.velmetor.android.simpra.gmu.pos.repository.check.model

/**
 * Result of a refund made by the host app, handed back through SimpraGmuPosModule.sendRefund.
 */
enum class RefundStatus {
    Success,
    Failed
}
