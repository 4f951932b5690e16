/*
 * Shares one lazily created default Gson instance across callers.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import com.google.gson.Gson

object GsonHolder {
    val gson by lazy {
        Gson()
    }
}
