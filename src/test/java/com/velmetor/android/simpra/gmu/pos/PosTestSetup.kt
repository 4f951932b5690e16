package com.velmetor.android.simpra.gmu.pos

import android.os.Looper
import com.velmetor.android.simpra.gmu.pos.api.GmuPosApiProvider
import com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosAuthorizeCallback
import com.velmetor.android.simpra.gmu.pos.api.KeyCloakApiProvider
import com.velmetor.android.simpra.gmu.pos.stub.PosBackendStub
import com.velmetor.android.simpra.gmu.pos.utils.ApplicationContextHolder
import com.velmetor.android.simpra.gmu.pos.utils.Prefs
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Prefs as SimpraGmuPosModule.init sets them, pointed at [stub], with the user the token authenticator logs in with. */
fun loginTo(stub: PosBackendStub) {
    val context = RuntimeEnvironment.getApplication()
    Prefs.init(context)
    ApplicationContextHolder.context = context
    Prefs.baseUrl = stub.baseUrl
    Prefs.authenticationUrl = stub.authUrl
    Prefs.clientId = stub.store.clientId
    Prefs.clientSecret = stub.store.clientSecret
    Prefs.username = "cashier"
    Prefs.password = "1234"
    GmuPosApiProvider.recreate()
    KeyCloakApiProvider.recreate()
}

/** What a host does first: SimpraGmuPosModule.init pointed at [stub], then login with the seeded cashier. */
fun hostLogsIn(stub: PosBackendStub) {
    SimpraGmuPosModule.init(
        SimpraGmuPosConfig.Builder(RuntimeEnvironment.getApplication()).setBaseUrl(stub.baseUrl).setAuthenticationUrl(stub.authUrl)
            .setClientParameters(stub.store.clientId, stub.store.clientSecret).setGmuUsage(false).build()
    )
    var loggedIn = false
    SimpraGmuPosModule.login("cashier", "1234", object : SimpraGmuPosAuthorizeCallback {
        override fun authDone(message: Boolean) { loggedIn = true }
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun showError(throwable: Throwable) = throw throwable
    })
    idleUntil { loggedIn }
}

/** Idles the main looper until [done] holds or 10 s pass. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
