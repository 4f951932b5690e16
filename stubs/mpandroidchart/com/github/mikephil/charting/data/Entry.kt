// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.data

/** One point of a data set; [data] is the caller's payload (here the date label). */
class Entry(val x: Float, val y: Float, val data: Any?) {
    /** The entry's value, its y. */
    val value: Float get() = y
}
