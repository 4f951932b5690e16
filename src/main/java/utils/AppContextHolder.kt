package utils

import android.content.Context
import java.lang.ref.WeakReference

/** The host's context, handed over by SimpraGmuModule.init. */
object AppContextHolder {
    /**
     * Held weakly, so the context may be gone; readers must handle null.
     */
    var context: WeakReference<Context>? = null
}
