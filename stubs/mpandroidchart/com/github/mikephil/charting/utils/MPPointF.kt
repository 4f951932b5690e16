// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.utils

/** A point or offset in pixels. */
class MPPointF(val x: Float, val y: Float)
