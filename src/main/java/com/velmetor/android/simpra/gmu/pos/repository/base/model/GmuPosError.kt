/*
 * Mutable error record holding a type, an optional HTTP status and API code, a message, a trace ID
 * and a cause; @Keep stops shrinking from removing it.
 */
package com.velmetor.android.simpra.gmu.pos.repository.base.model

import androidx.annotation.Keep

@Keep
data class GmuPosError(
    var errorType: GmuPosErrorType,
    var statusCode: Int? = null,
    var errorCode: Int? = null,
    var errorMessage: String = "",
    var traceId: String = "",

    var throwable: Throwable? = null
)
