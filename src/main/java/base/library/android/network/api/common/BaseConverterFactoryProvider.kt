package base.library.android.network.api.common

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/** Gson converter for the API; subclasses supply the Gson. */
abstract class BaseConverterFactoryProvider {

    abstract val gson: Gson

    /**
     * Each read makes a new factory around the current gson.
     */
    val converterFactory: Converter.Factory get() = GsonConverterFactory.create(gson)
}
