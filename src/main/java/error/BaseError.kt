package error

import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType

/** A failed API call: what kind of failure, the HTTP status and the API's error code and message. */
open class BaseError(
    error: Throwable,
    val errorType: ErrorType,
    httpCode: Int? = null,
    val errorCode: Any? = null,
    message: String? = null
) : Exception(message, error) {

    /**
     * These repeat the constructor arguments as properties; statusCode is null when there was no
     * HTTP response.
     */
    val throwable: Throwable = error
    val statusCode: Int? = httpCode
    val errorMessage: String? = message

    companion object Builder {
        /**
         * The message is copied from the cause, so errorMessage equals error.message.
         */
        fun networkError(error: Throwable) = BaseError(error, ErrorType.CONNECTION_ERROR, message = error.message)

        fun unknownError(error: Throwable) = BaseError(error, ErrorType.UNKNOWN_ERROR, message = error.message)
    }
}
