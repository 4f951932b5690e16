/*
 * Small collection helpers: copying to an ArrayList and null-tolerant emptiness checks.
 */
package extensions

fun <T> Iterable<T>.toArrayList(): ArrayList<T> = toCollection(ArrayList())

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
