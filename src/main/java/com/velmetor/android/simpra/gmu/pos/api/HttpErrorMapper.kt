/*
 * Turns failures from network calls into BaseError values. map sorts by exception type, and
 * parseError sorts HTTP failures by status code. For a 4xx status other than 401 and 403, the JSON
 * error body is parsed into a VelmetorApiError carrying the server's code, message and trace id.
 */
package com.velmetor.android.simpra.gmu.pos.api

import android.util.Log
import base.library.android.network.api.common.ErrorMapper
import com.google.gson.reflect.TypeToken
import com.velmetor.android.simpra.gmu.pos.manager.connectivity.ConnectivityCheckManager
import com.velmetor.android.simpra.gmu.pos.repository.base.model.ApiError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.ApiErrorCode
import com.velmetor.android.simpra.gmu.pos.repository.base.model.VelmetorApiError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.operationAuthorizationError
import com.velmetor.android.simpra.gmu.pos.utils.GsonHolder
import error.BaseError
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HttpErrorMapper(
    private val connectivityCheckManager: ConnectivityCheckManager
) : ErrorMapper {

    fun map(error: Throwable, vararg extra: Any?): BaseError =
        when (error) {
            is UnknownHostException -> if (connectivityCheckManager.isOnline()) {
                BaseError(error, ErrorType.SERVER_ERROR, null, message = error.message)
            } else {
                BaseError.networkError(error)
            }

            is SocketTimeoutException -> BaseError(
                error,
                errorType = ErrorType.TIME_OUT_ERROR,
                message = error.message
            )

            is IOException -> BaseError.networkError(error)

            is HttpException -> parseError(
                error,
                *extra
            )

            else -> BaseError.unknownError(error)
        }

    override fun parseError(error: HttpException, vararg extra: Any?): BaseError {
        // httpCode is null when the exception carries no response. Null matches none of the status
        // checks and ends as an unknown error.
        val httpCode = error.response()?.code()
        val body = error.response()?.errorBody()

        return when {
            // 403 and 401 are checked before the general 400..499 range, so they get their own
            // errors instead of going through body parsing.
            httpCode == 403 -> BaseError.operationAuthorizationError()
            httpCode == 401 -> {
                BaseError(
                    error = error,
                    errorType = ErrorType.API_ERROR,
                    httpCode = httpCode,
                    errorCode = ApiErrorCode.AUTHENTICATION_ERROR.errorCode,
                    message = error.message()
                )
            }

            httpCode in 400..499 -> {
                // Falls back to the exception message when there is no error body. Empty text or
                // malformed JSON leaves apiError null, and a parse failure is logged.
                val json = body?.string() ?: error.message
                val apiError: ApiError? = if (json.isNullOrEmpty()) {
                    null
                } else {
                    try {
                        GsonHolder.gson.fromJson<ApiError>(json, object : TypeToken<ApiError>() {}.type)
                    } catch (e: Exception) {
                        Log.e("GSON", "Json parse error", e)
                        null
                    }
                }
                // Body fields pass through as possibly null. The trace id is prefixed with P-,
                // e.g. traceId 42 gives P-42, and a missing one gives the text P-null.
                VelmetorApiError(
                    error,
                    httpCode,
                    apiError?.code,
                    apiError?.errorMessage,
                    "P-${apiError?.traceId}"
                )
            }

            // Server-side statuses keep their code and the exception message but have no parsed
            // body.
            httpCode in 500..599 -> BaseError(
                error,
                errorType = ErrorType.SERVER_ERROR,
                httpCode = httpCode,
                message = error.message
            )

            else -> BaseError.unknownError(error)
        }
    }
}
