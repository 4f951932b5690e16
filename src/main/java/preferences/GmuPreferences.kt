/*
 * Keeps SDK settings in one private SharedPreferences file reached through the weakly held host
 * context. Writes need that context and throw without it, while reads return null instead. Stored
 * JSON strings are turned back into typed values with Gson.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velmetor.android.simpra.gmu.cache.PreferenceKey
import extensions.putValue
import utils.AppContextHolder

/** The SDK's stored settings, keyed by PreferenceKey names; empty until init has given a context. */
object GmuPreferences {
    val gson = Gson()

    fun preferences(): SharedPreferences = preferencesOrNull()
        ?: throw IllegalStateException("SimpraGmuModule.init must be called first")

    @PublishedApi
    internal fun preferencesOrNull(): SharedPreferences? = AppContextHolder.context?.get()
        ?.getSharedPreferences("simpra_gmu_preferences", Context.MODE_PRIVATE)

    inline fun <reified T> get(key: PreferenceKey): T? {
        val raw = preferencesOrNull()?.all?.get(key.name) ?: return null
        // A String read as another type is parsed as Gson JSON, e.g. a stored ["a","b"] read as
        // List<String>; the anonymous TypeToken keeps the reified generic type.
        if (raw is String && T::class != String::class) return gson.fromJson(raw, object : TypeToken<T>() {}.type)
        return raw as? T
    }

    fun put(key: PreferenceKey, value: Any?) = preferences().putValue(key, value)

    /** Null or empty turns pinning off. */
    fun setSslCertificatePinningHashList(hashList: List<String>?) =
        put(PreferenceKey.CERTIFICATE_PINNING_HASH_LIST, hashList?.takeIf { it.isNotEmpty() })
}
