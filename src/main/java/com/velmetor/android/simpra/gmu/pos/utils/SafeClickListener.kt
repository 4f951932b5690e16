package com.velmetor.android.simpra.gmu.pos.utils

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the previous passed click is at least [interval] old, so a double
 * tap does not run the action twice.
 */
class SafeClickListener(
    private val interval: ClickInterval,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    /**
     * Starts at 0, so the first click passes, because elapsedRealtime counts from boot.
     */
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < interval.delay) {
            return
        }
        // Only passed clicks restart the window. With a 500 ms interval, taps at 0, 300 and 600
        // pass at 0 and 600.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
