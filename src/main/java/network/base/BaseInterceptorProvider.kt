/*
 * Builds the OkHttp interceptor list for subclasses: a first interceptor copies the headers map
 * onto each request, and a second, present only when isLogEnabled is true, logs method, URL and
 * response code.
 */
package network.base

import android.util.Log
import okhttp3.Interceptor

/** The interceptors of every request: the headers, then a request log when logging is on. */
abstract class BaseInterceptorProvider {

    open val headers: Map<String, String> get() = emptyMap()

    open val isLogEnabled: Boolean get() = false

    open val interceptors: List<Interceptor>
        get() = listOfNotNull(
            Interceptor { chain ->
                val builder = chain.request().newBuilder()
                // header() replaces any same-named header already on the request.
                headers.forEach { (name, value) -> builder.header(name, value) }
                chain.proceed(builder.build())
            },
            if (isLogEnabled) Interceptor { chain ->
                val request = chain.request()
                chain.proceed(request).also {
                    Log.d("HTTP", "${request.method} ${request.url} -> ${it.code}")
                }
            } else null
        )
}
