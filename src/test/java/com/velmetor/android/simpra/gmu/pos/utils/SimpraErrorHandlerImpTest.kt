package com.velmetor.android.simpra.gmu.pos.utils

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosError
import com.velmetor.android.simpra.gmu.pos.repository.base.model.GmuPosErrorType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class SimpraErrorHandlerImpTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val handler = SimpraErrorHandlerImp(activity.supportFragmentManager, activity)
    private val received = mutableListOf<GmuPosError>()

    init {
        ApplicationContextHolder.context = activity.applicationContext
    }

    private fun hostCallback(handled: Boolean) {
        SimpraGmuPosCallbackManager.simpraGmuPosErrorCallback =
            com.velmetor.android.simpra.gmu.pos.callback.SimpraGmuPosErrorCallback { received += it; handled }
    }

    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody()))

    @After
    fun clearCallback() {
        SimpraGmuPosCallbackManager.simpraGmuPosErrorCallback = null
    }

    @Test
    fun inactiveBranchApiErrorGoesToTheHostAndClosesTheScreens() {
        hostCallback(handled = true)
        var branchPassiveEvents = 0
        val subscription = BranchIsPassiveErrorReceiver.subscribe { branchPassiveEvents++ }
        shadowOf(Looper.getMainLooper()).idle()
        var dismissed = false

        handler.handle(httpError(400, """{"code":50002,"message":"Şube pasif","traceId":"t1"}""")) { dismissed = true }
        shadowOf(Looper.getMainLooper()).idle()
        subscription.cancel()

        val error = received.single()
        assertEquals(GmuPosErrorType.API_ERROR, error.errorType)
        assertEquals(50002, error.errorCode)
        assertEquals(400, error.statusCode)
        assertEquals("P-t1", error.traceId)
        assertEquals(1, branchPassiveEvents)
        // handled by the host: no dialog, and the caller's follow-up runs at once
        assertTrue(dismissed)
        assertNull(activity.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName))
    }

    @Test
    fun serverErrorTheHostLeavesIsShownInAnAlert() {
        hostCallback(handled = false)

        handler.handleError(httpError(503, "unavailable"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(GmuPosErrorType.SERVER_ERROR, received.single().errorType)
        assertEquals(503, received.single().statusCode)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(AlertDialog::class.java.simpleName))
    }
}
