/*
 * Adds BaseError helpers: reading its errorCode as an ApiErrorCode, and building an API_ERROR
 * around OperationAuthorizationError.
 */
@file:JvmName("ApiErrorKt")

package com.velmetor.android.simpra.gmu.pos.repository.base.model

import error.BaseError
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType

fun BaseError.getApiErrorCode(): ApiErrorCode {
    return ApiErrorCode.getByErrorCode(errorCode)
}

/**
 * Status, code and message are all null, so getApiErrorCode on this error yields UNKNOWN.
 */
fun BaseError.Builder.operationAuthorizationError(): BaseError = BaseError(
    OperationAuthorizationError(),
    ErrorType.API_ERROR,
    null,
    null,
    null
)
