package fragmentargs

import androidx.fragment.app.Fragment

/** `private val x: T by argument(KEY)`: the fragment argument KEY, read on first use. */
fun <T> Fragment.argument(key: String): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // Read on first use, so arguments must be set by then. A missing key yields null through an
    // unchecked cast.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    arguments?.get(key) as T
}
