/*
 * Builds the Retrofit GmuApi from stored settings and runs single calls whose outcome reaches a
 * BaseGmuCallback on the main thread. api() rebuilds the HTTP client only when the base URL, pin
 * list, log flag or Chucker flag changes, and otherwise reuses it. request shows loading, enqueues
 * the call and then, on the main thread, hides loading and calls exactly one of onResult or
 * onError. HTTP errors and thrown failures both become GmuError, with the type chosen from the
 * error body, the status code or the exception class.
 */
package com.velmetor.android.simpra.gmu.repository.base

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.velmetor.android.simpra.gmu.cache.PreferenceKey
import com.velmetor.android.simpra.gmu.callback.BaseGmuCallback
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorBody
import com.velmetor.android.simpra.gmu.repository.base.model.ErrorType
import com.velmetor.android.simpra.gmu.repository.base.model.GmuError
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import preferences.GmuPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import utils.AppContextHolder
import java.io.IOException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * HTTP access to the GMU server named by the stored init data: stored bearer token, pinning,
 * log/Chucker switches; results and errors are delivered on the main thread.
 */
object GmuApiClient {
    /**
     * Posts to the main looper, and it serves both as Retrofit's callback executor and for errors
     * thrown before enqueueing.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * The settings key and the API built from it, so the stored settings are read on each call but
     * the client is rebuilt only when they change.
     */
    private var cached: Pair<String, GmuApi>? = null

    /**
     * Synchronized so that concurrent callers cannot both build a client and overwrite cached.
     */
    @Synchronized
    private fun api(): GmuApi {
        val baseUrl = GmuPreferences.get<String>(PreferenceKey.BASE_URL).orEmpty().let { if (it.endsWith("/")) it else "$it/" }
        val pins = GmuPreferences.get<List<String>>(PreferenceKey.CERTIFICATE_PINNING_HASH_LIST).orEmpty()
        val logs = GmuPreferences.get<Boolean>(PreferenceKey.ENABLE_LOGS) == true
        val chucker = GmuPreferences.get<Boolean>(PreferenceKey.ENABLE_CHUCKER) == true
        // A change to any of the four settings gives a new key, so the next call builds a new
        // client.
        val key = "$baseUrl|$pins|$logs|$chucker"
        cached?.let { if (it.first == key) return it.second }
        // The token and device id are read on each request, so a token stored after login applies
        // without rebuilding the client.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder().apply {
                // Each header is set only when its value is stored.
                GmuPreferences.get<String>(PreferenceKey.ACCESS_TOKEN)?.let { header("Authorization", "Bearer $it") }
                GmuPreferences.get<String>(PreferenceKey.DEVICE_ID)?.let { header("DeviceId", it) }
            }.build()
            if (logs) Log.d("SimpraGmu", "${request.method} ${request.url}")
            chain.proceed(request)
        }.apply {
            // Pinning applies only to the base URL's host, with each stored hash prefixed
            // "sha256/", and an empty list turns pinning off.
            if (pins.isNotEmpty()) certificatePinner(
                CertificatePinner.Builder().add(baseUrl.toHttpUrl().host, *pins.map { "sha256/$it" }.toTypedArray()).build()
            )
            // Chucker is added only when the flag is set and an app context is held, and since it
            // comes after the header interceptor it sees the added headers.
            AppContextHolder.context?.get()?.takeIf { chucker }?.let { addInterceptor(ChuckerInterceptor.Builder(it).build()) }
        }.build()
        // The callback executor makes Retrofit run onResponse and onFailure through mainHandler,
        // that is on the main thread.
        val api = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(GmuPreferences.gson))
            .callbackExecutor { mainHandler.post(it) }
            .build().create(GmuApi::class.java)
        cached = key to api
        return api
    }

    /** Runs one call; ends in exactly one of onResult or onError (by default callback.showError). */
    fun <C : BaseGmuCallback, T> request(
        callback: C?,
        call: GmuApi.() -> Call<T>,
        onError: C?.(GmuError) -> Unit = { this?.showError(it) },
        onResult: C?.(T) -> Unit
    ) {
        // Every path below runs through finish, so each showLoading is matched by one hideLoading
        // before the result or error callback.
        callback?.showLoading()
        val finish = { block: () -> Unit -> callback?.hideLoading(); block() }
        // api() can throw while building, for example when the stored base URL cannot be parsed,
        // and that failure is posted so onError still runs later on the main thread.
        val pending = try {
            api().call()
        } catch (e: Exception) {
            mainHandler.post { finish { callback.onError(error(e)) } }
            // Returns so nothing is enqueued after a failed build.
            return
        }
        pending.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // body() is null for non-2xx responses, so a 204 with no body also goes to onError
                // with API_ERROR.
                val body = response.body()
                finish { if (response.isSuccessful && body != null) callback.onResult(body) else callback.onError(error(response)) }
            }

            // Network failures end here, and so do failures to convert the body, which map to
            // UNKNOWN_ERROR unless they are IOExceptions.
            override fun onFailure(call: Call<T>, t: Throwable) = finish { callback.onError(error(t)) }
        })
    }

    /** Date-times on the wire, as invoice dates are written. */
    fun formatDateTime(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)

    /**
     * Error JSON that cannot be parsed leaves body null, so a 503 with no JSON gives SERVER_ERROR
     * and the HTTP reason phrase as its message.
     */
    fun error(response: Response<*>): GmuError {
        val body = runCatching { GmuPreferences.gson.fromJson(response.errorBody()?.string(), ErrorBody::class.java) }.getOrNull()
        val type = ErrorType.values().firstOrNull { it.name == body?.errorType }
            ?: if (response.code() >= 500) ErrorType.SERVER_ERROR else ErrorType.API_ERROR
        return GmuError(type, response.code(), body, body?.message ?: response.message(), body?.code, body?.traceId)
    }

    /**
     * The SSL and timeout cases must come first because both exceptions are IOExceptions and would
     * otherwise be reported as CONNECTION_ERROR.
     */
    private fun error(t: Throwable) = GmuError(
        errorType = when (t) {
            is SSLPeerUnverifiedException -> ErrorType.INVALID_CERTIFICATE_PIN
            is SocketTimeoutException -> ErrorType.TIME_OUT_ERROR
            is IOException -> ErrorType.CONNECTION_ERROR
            else -> ErrorType.UNKNOWN_ERROR
        },
        errorMessage = t.message
    )
}
