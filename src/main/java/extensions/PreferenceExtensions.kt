package extensions

import android.content.SharedPreferences
import com.velmetor.android.simpra.gmu.cache.PreferenceKey
import preferences.GmuPreferences

/** Stores a value under the key's name; null removes it, values other than primitives go as JSON. */
fun SharedPreferences.putValue(key: PreferenceKey, value: Any?) = edit().apply {
    // Types not listed here, such as Double or lists, are stored as Gson JSON strings.
    when (value) {
        // A null removes the key, so a later read sees no value.
        null -> remove(key.name)
        is Boolean -> putBoolean(key.name, value)
        is Int -> putInt(key.name, value)
        is Long -> putLong(key.name, value)
        is Float -> putFloat(key.name, value)
        is String -> putString(key.name, value)
        else -> putString(key.name, GmuPreferences.gson.toJson(value))
    }
}.apply()
