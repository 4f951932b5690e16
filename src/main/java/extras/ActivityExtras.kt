package extras

import android.app.Activity

/** `private val x: T by arg(KEY)`: the intent extra KEY, read on first use. */
fun <T> Activity.arg(key: String): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // No locking, so read it from one thread. A missing extra yields null, and the cast is
    // unchecked.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    intent.extras?.get(key) as T
}
