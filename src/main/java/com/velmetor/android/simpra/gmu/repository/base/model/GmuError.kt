/*
 * Models a failure as a throwable data object whose every field defaults to null.
 */
package com.velmetor.android.simpra.gmu.repository.base.model

import androidx.annotation.Keep
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorBody

@Keep
data class GmuError(
    val errorType: ErrorType? = null,
    val statusCode: Int? = null,
    val errorBody: ErrorBody? = null,
    val errorMessage: String? = null,
    val apiErrorCode: Int? = null,
    val traceId: String? = null
) : RuntimeException() {
    companion object {
        /**
         * Builds an error holding only its type; status, body, message, codes and trace stay null.
         */
        fun create(errorType: ErrorType) = GmuError(
            errorType = errorType
        )
    }
}
