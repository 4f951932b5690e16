/*
 * Supplies a lazily created Gson whose dates use the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. The
 * quoted Z is a literal letter, not a zone offset.
 */
package com.velmetor.android.simpra.gmu.pos.api

import base.library.android.network.api.common.BaseConverterFactoryProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class ConverterFactoryProvider : BaseConverterFactoryProvider() {
    override val gson: Gson by lazy {
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .create()
    }

}
