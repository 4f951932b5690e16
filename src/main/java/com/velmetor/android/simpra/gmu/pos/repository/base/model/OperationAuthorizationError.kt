package com.velmetor.android.simpra.gmu.pos.repository.base.model

/**
 * The user may not perform the operation (HTTP 403).
 */
class OperationAuthorizationError : Throwable()
