/*
 * Converts between JSON text and objects with one lazily built, shared Gson instance. Parsing gets
 * the full generic type of T from a reified TypeToken.
 */
package com.velmetor.android.simpra.gmu.pos.utils.extensions

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

private val gsonDelegate = lazy {
    GsonBuilder().create()
}

val gson: Gson get() = gsonDelegate.value

inline fun <reified T> String.getFromJson(): T {
    val result: T? = if (isEmpty()) {
        null
    } else try {
        gson.fromJson<T>(
            this,
            object : TypeToken<T>() {}.type
        )
    } catch (ex: Exception) {
        Log.e("GSON", "Json parse error", ex)
        null
    }
    // An empty string or a failed parse leaves result null, so this throws NullPointerException
    // instead of returning null.
    return result!!
}

fun Any.toJson(): String = gson.toJson(this)
