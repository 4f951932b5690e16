/*
 * A BaseError always tagged API_ERROR that also keeps the trace ID; errorCode is typed Any?, so
 * getApiErrorCode maps it only when it is an Int.
 */
package com.velmetor.android.simpra.gmu.pos.repository.base.model

import error.BaseError
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType

class VelmetorApiError(
    throwable: Throwable,
    httpStatusCode: Int? = null,
    errorCode: Any? = null,
    errorMessage: String?,
    val traceId: String?
) :
    BaseError(throwable, ErrorType.API_ERROR, httpStatusCode, errorCode, errorMessage)
