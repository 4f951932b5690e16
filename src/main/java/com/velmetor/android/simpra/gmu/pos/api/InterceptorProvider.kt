/*
 * Supplies the shared request settings for the API clients: fixed JSON headers plus a bearer
 * token, a log switch, and an interceptor list. Every getter reads Prefs again on each access, so
 * changed preferences take effect the next time the base provider asks for them.
 */
package com.velmetor.android.simpra.gmu.pos.api

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import network.base.BaseInterceptorProvider
import okhttp3.Interceptor

class InterceptorProvider : BaseInterceptorProvider() {
    /**
     * Built only the first time Chucker is enabled. The notification flag is read once at that
     * moment, so later toggles of Prefs.enableChucker do not change it.
     */
    private val chuckerInterceptor: ChuckerInterceptor by lazy {
        ChuckerInterceptor.Builder(ApplicationContextHolder.context)
            .collector(
                ChuckerCollector(
                    context = ApplicationContextHolder.context,
                    showNotification = Prefs.enableChucker,
                    retentionPeriod = RetentionManager.Period.ONE_HOUR
                )
            )
            .maxContentLength(250_000L)
            .build()
    }
    override val headers: Map<String, String>
        get() = hashMapOf<String, String>().also {
            it["Accept"] = "application/json"
            it["Content-Type"] = "application/json"
            // With no stored token the header becomes the literal "Bearer " followed by nothing.
            it["Authorization"] = "Bearer ${Prefs.accessToken ?: ""}"
        }

    override val isLogEnabled: Boolean
        get() = Prefs.enableLogs

    /**
     * Appended after the base list in a fixed order: HashingInterceptor always, then Chucker only
     * while enabled.
     */
    override val interceptors: List<Interceptor>
        get() = super.interceptors + mutableListOf<Interceptor>(HashingInterceptor()).apply {
            if (Prefs.enableChucker)
                add(chuckerInterceptor)
        }
}
