package com.velmetor.android.simpra.gmu.pos.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JWTUtilsTest {

    @Test
    fun readsThePayloadOfAToken() {
        // base64url without padding, with a '_' and a two-byte UTF-8 letter in it
        val token = "eyJhbGciOiJIUzI1NiJ9.eyJ1c2VQb3NVc2VyIjp0cnVlLCJuYW1lIjoiQXnFn2U_In0.c2lnbmF0dXJl"

        assertEquals(
            """{"usePosUser":true,"name":"Ayşe?"}""",
            JWTUtils.getJson(token.split(".")[1])
        )
    }
}
