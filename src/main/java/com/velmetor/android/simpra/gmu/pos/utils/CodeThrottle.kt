/*
 * Runs a block only if enough milliseconds have passed since the last block it ran.
 */
package com.velmetor.android.simpra.gmu.pos.utils

class CodeThrottle(
    private val throttleInterval: Int = MIN_INTERVAL
) {
    /**
     * Starting from construction time means calls in the first interval are dropped too.
     */
    private var lastEventTime: Long = System.currentTimeMillis()

    fun throttle(code: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        // Strictly greater: with 300, a call 300 ms later is skipped and one 301 ms later runs.
        if (currentTime - lastEventTime > throttleInterval) {
            lastEventTime = currentTime
            code.invoke()
        }
    }

    companion object {
        const val MIN_INTERVAL = 300
    }
}
