package com.velmetor.android.simpra.gmu.pos.repository.base.model

/**
 * The check was changed after a successful payment.
 */
class InvalidOperationAfterPaymentError : Throwable()
