// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

/** Turns an axis value into its label. */
abstract class ValueFormatter {
    abstract fun getAxisLabel(value: Float, axis: AxisBase?): String
}
