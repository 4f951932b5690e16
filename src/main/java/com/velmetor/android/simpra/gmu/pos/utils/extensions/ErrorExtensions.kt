/*
 * Turns any Throwable into a GmuPosError, paired with an optional printable message. The throwable
 * first goes through a lazily built HttpErrorMapper. When that mapper reports a known error type,
 * its result is classified in place of the raw throwable; otherwise the throwable itself is. A
 * single when then sets the GmuPosError type, codes and message from that object's runtime type.
 * The shared getGmuPosErrorMessage helper builds the message in every branch except the final
 * fallback.
 */
package com.velmetor.android.simpra.gmu.pos.utils.extensions

import com.velmetor.android.simpra.gmu.pos.api.HttpErrorMapper
import com.velmetor.android.simpra.gmu.pos.manager.connectivity.ConnectivityCheckManager
import com.velmetor.android.simpra.gmu.pos.repository.base.model.ApiErrorCode
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuDeviceIsRootedError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosErrorType
import com.velmetor.android.simpra.gmu.pos.repository.base.model.InvalidOperationAfterPaymentError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.OperationAuthorizationError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.VelmetorApiError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.getApiErrorCode
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import error.BaseError

/**
 * Prefix used in messages for authorization, after-payment and BaseError results.
 */
private const val PREFIX_GMU_POS = "GMU-POS"
/**
 * Prefix used in messages for rooted-device and GmuError results.
 */
private const val PREFIX_GMU = "GMU"

/**
 * Built on first use, so ApplicationContextHolder.context must already be set before the first
 * mapping; after that, one mapper and one connectivity checker are shared by every call.
 */
private val httpErrorMapper by lazy {
    val connectivityManager = ConnectivityCheckManager(ApplicationContextHolder.context)
    HttpErrorMapper(connectivityManager)
}

internal fun Throwable.mapToGmuPosError(): Pair<GmuPosError, String?> {
    val httpErrorType = httpErrorMapper.map(this)

    // A mapping result of UNKNOWN_ERROR is dropped, so an unrecognized failure is classified below
    // by the original throwable's own type.
    val effectiveErrorType = if (httpErrorType.errorType != ErrorType.UNKNOWN_ERROR) {
        httpErrorType
    } else {
        null
    }

    val effectiveProblemObject = if (effectiveErrorType != null) {
        effectiveErrorType
    } else {
        this
    }

    // Becomes the second element of the returned pair. It is set only for SERVER_ERROR and
    // API_ERROR BaseErrors, and for GmuErrors that are SERVER_ERROR or that fall to the GmuError
    // else case; it stays null otherwise.
    var gmuPrintError: String? = null
    // Starts as UNKNOWN_ERROR holding the original throwable; each branch overwrites only the
    // fields it knows, so anything a branch skips keeps this default.
    val gmuPosError = GmuPosError(
        errorType = GmuPosErrorType.UNKNOWN_ERROR,
        throwable = this
    )

    // Branch order matters: the rooted, authorization and after-payment checks must come before
    // the generic BaseError branch, or a BaseError that wraps them would be reported as a plain
    // HTTP error.
    when {
        effectiveProblemObject is GmuDeviceIsRootedError -> {
            gmuPosError.errorType = GmuPosErrorType.DEVICE_IS_ROOTED_ERROR
            gmuPosError.errorMessage =
                getGmuPosErrorMessage(PREFIX_GMU, "DeviceIsRootedError")
        }

        // An authorization error can arrive either directly or wrapped inside a BaseError's
        // throwable; both map to the same type.
        effectiveProblemObject is OperationAuthorizationError ||
            (effectiveProblemObject is BaseError && effectiveProblemObject.throwable is OperationAuthorizationError) -> {
            gmuPosError.errorType = GmuPosErrorType.OPERATION_AUTHORIZATION_ERROR
            gmuPosError.errorMessage =
                getGmuPosErrorMessage(PREFIX_GMU_POS, "OPERATION_AUTHORIZATION_ERROR")
        }

        // The after-payment case is matched either by type or by the API error code inside an
        // BaseError, and that code is copied onto the result.
        effectiveProblemObject is InvalidOperationAfterPaymentError ||
            (effectiveProblemObject is BaseError && effectiveProblemObject.getApiErrorCode() == ApiErrorCode.INVALID_OPERATION_AFTER_PAYMENT_ERROR) -> {
            gmuPosError.errorCode = ApiErrorCode.INVALID_OPERATION_AFTER_PAYMENT_ERROR.errorCode
            gmuPosError.errorType = GmuPosErrorType.INVALID_OPERATION_AFTER_PAYMENT_ERROR
            gmuPosError.errorMessage =
                getGmuPosErrorMessage(PREFIX_GMU_POS, "INVALID_OPERATION_AFTER_PAYMENT_ERROR")
        }

        effectiveProblemObject is BaseError -> {
            // A BaseError of any other error type keeps UNKNOWN_ERROR and a null print message,
            // though it still gets a formatted message below.
            when (effectiveProblemObject.errorType) {
                ErrorType.CONNECTION_ERROR -> {
                    gmuPosError.errorType = GmuPosErrorType.CONNECTION_ERROR
                }

                ErrorType.TIME_OUT_ERROR -> {
                    gmuPosError.errorType = GmuPosErrorType.TIME_OUT_ERROR
                }

                ErrorType.SERVER_ERROR -> {
                    gmuPosError.errorType = GmuPosErrorType.SERVER_ERROR
                    gmuPosError.statusCode = effectiveProblemObject.statusCode
                    gmuPrintError = effectiveProblemObject.errorMessage
                }

                ErrorType.API_ERROR -> {
                    // The cast requires the BaseError code to be an Int or null; a code of any
                    // other type throws ClassCastException here.
                    gmuPosError.errorCode = effectiveProblemObject.errorCode as Int?
                    gmuPosError.errorType = GmuPosErrorType.API_ERROR
                    gmuPosError.statusCode = effectiveProblemObject.statusCode
                    // Only VelmetorApiError carries a trace id; any other source, or a missing id,
                    // gives an empty string, never null.
                    gmuPosError.traceId =
                        if (effectiveProblemObject is VelmetorApiError) {
                            effectiveProblemObject.traceId ?: ""
                        } else {
                            ""
                        }
                    gmuPrintError = effectiveProblemObject.errorMessage
                }

                else -> {
                    // Do nothing
                }
            }
            // Runs for every BaseError type, including the ones the inner when ignores, so the
            // message is always set in this branch.
            gmuPosError.errorMessage = getGmuPosErrorMessage(
                PREFIX_GMU_POS,
                effectiveProblemObject.errorMessage,
                effectiveProblemObject.errorCode
            )
        }

        effectiveProblemObject is GmuError -> {
            // Unlike the BaseError branch, API_ERROR here leaves gmuPrintError null, and the else
            // case sets the print message rather than doing nothing.
            when (effectiveProblemObject.errorType) {
                ErrorType.CONNECTION_ERROR -> gmuPosError.errorType =
                    GmuPosErrorType.CONNECTION_ERROR

                ErrorType.TIME_OUT_ERROR -> gmuPosError.errorType = GmuPosErrorType.TIME_OUT_ERROR
                ErrorType.SERVER_ERROR -> {
                    gmuPosError.errorType = GmuPosErrorType.SERVER_ERROR
                    gmuPosError.statusCode = effectiveProblemObject.statusCode
                    gmuPrintError = effectiveProblemObject.errorMessage
                }

                ErrorType.API_ERROR -> {
                    gmuPosError.errorCode = effectiveProblemObject.apiErrorCode
                    gmuPosError.errorType = GmuPosErrorType.API_ERROR
                    gmuPosError.statusCode = effectiveProblemObject.statusCode
                    gmuPosError.traceId = effectiveProblemObject.traceId ?: ""
                }

                // The OTP and phone-number cases copy the code, type and status but no trace id,
                // so traceId keeps its default.
                ErrorType.OTP_CODE_MISMATCH -> {
                    gmuPosError.errorCode = effectiveProblemObject.apiErrorCode
                    gmuPosError.errorType = GmuPosErrorType.AUTH_ERROR_OTP_CODE_MISMATCH
                    gmuPosError.statusCode = effectiveProblemObject.statusCode
                }

                ErrorType.OTP_CODE_SENT_AS_SMS -> {
                    gmuPosError.errorCode = effectiveProblemObject.apiErrorCode
                    gmuPosError.errorType = GmuPosErrorType.AUTH_ERROR_OTP_CODE_SENT_AS_SMS
                    gmuPosError.statusCode = effectiveProblemObject.statusCode
                }

                ErrorType.OTP_CODE_EXPIRED_AND_RESENT_AS_SMS -> {
                    gmuPosError.errorCode = effectiveProblemObject.apiErrorCode
                    gmuPosError.errorType =
                        GmuPosErrorType.AUTH_ERROR_OTP_CODE_EXPIRED_AND_RESENT_AS_SMS
                    gmuPosError.statusCode = effectiveProblemObject.statusCode
                }

                ErrorType.PHONE_NUMBER_IS_REQUIRED_FOR_OTP -> {
                    gmuPosError.errorCode = effectiveProblemObject.apiErrorCode
                    gmuPosError.errorType = GmuPosErrorType.AUTH_ERROR_PHONE_NUMBER_IS_REQUIRED_FOR_OTP
                    gmuPosError.statusCode = effectiveProblemObject.statusCode
                }

                else -> {
                    gmuPrintError = effectiveProblemObject.errorMessage
                }

            }
            // Example: apiErrorCode 1001 with message "Bad" gives "Error from GMU - Error code:
            // 1001 - Error message: Bad".
            gmuPosError.errorMessage = getGmuPosErrorMessage(
                PREFIX_GMU,
                effectiveProblemObject.errorMessage,
                effectiveProblemObject.apiErrorCode
            )
        }

        else -> {
            // Throwables of no known error type keep UNKNOWN_ERROR and use the raw localized
            // message without any prefix, or an empty string when it is null; the stack trace goes
            // to standard error.
            gmuPosError.errorMessage = this.localizedMessage ?: ""
            this.printStackTrace()
        }
    }
    return Pair(gmuPosError, gmuPrintError)
}

/**
 * Appends the code and message parts only when they are non-null, with the code rendered through
 * string templating. With both null, getGmuPosErrorMessage("GMU") returns just "Error from GMU -
 * ", keeping the trailing separator.
 */
private fun getGmuPosErrorMessage(prefix: String, message: String? = null, code: Any? = null): String {
    val errorMessageBuilder = StringBuilder()
    errorMessageBuilder.append("Error from $prefix - ")
    if (code != null) {
        errorMessageBuilder.append("Error code: $code - ")
    }
    if (message != null) {
        errorMessageBuilder.append("Error message: $message")
    }
    return errorMessageBuilder.toString()
}
