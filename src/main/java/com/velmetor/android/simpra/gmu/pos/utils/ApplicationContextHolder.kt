/*
 * Holds a process-wide context behind a soft reference, which can be cleared under memory
 * pressure; the setter must run before any read.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import android.content.Context
import java.lang.ref.SoftReference

object ApplicationContextHolder {
    private lateinit var _context: SoftReference<Context>

    var context: Context
        get() {
            // Throws once the reference has been cleared.
            return _context.get() ?: throw NullPointerException(
                "Context is null!!, this can happen if the Sdk hasn't been initialized, call SimpraGmuPosModule::init before using any of our methods"
            )
        }
        set(value) {
            _context = SoftReference(value)

        }
}
