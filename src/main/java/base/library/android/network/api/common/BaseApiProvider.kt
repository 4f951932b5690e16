package base.library.android.network.api.common

import network.base.BaseInterceptorProvider
import network.core.api.client.config.url.UrlSupplier
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit

/** Builds Retrofit services from a base URL, interceptors, a converter and an optional call adapter. */
abstract class BaseApiProvider {

    abstract val urlProvider: UrlSupplier
    abstract val interceptorProvider: BaseInterceptorProvider
    abstract val converterFactoryProvider: BaseConverterFactoryProvider
    abstract val callAdapterFactory: CallAdapter.Factory?

    /** A new builder with the provider's interceptors on each read; subclasses add to it. */
    open val okHttpClientBuilder: OkHttpClient.Builder?
        get() = OkHttpClient.Builder().apply {
            // Interceptors are added in list order, which is the order OkHttp runs them.
            interceptorProvider.interceptors.forEach { addInterceptor(it) }
        }

    /**
     * Each call builds a new OkHttpClient and Retrofit. A null builder gives a client with no
     * interceptors. Retrofit rejects a base URL whose path does not end in "/".
     */
    fun <S> create(clazz: Class<S>): S = Retrofit.Builder()
        .baseUrl(urlProvider.url)
        .client((okHttpClientBuilder ?: OkHttpClient.Builder()).build())
        .addConverterFactory(converterFactoryProvider.converterFactory)
        .apply { callAdapterFactory?.let { addCallAdapterFactory(it) } }
        .build()
        .create(clazz)
}
