// Stands in for MPAndroidChart (com.github.mikephil.charting, not on Maven Central): a plain replacement
// with only the members this project calls.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

/** An axis: its line is drawn; labels and grid lines are not, so their settings are not kept. */
abstract class AxisBase : ComponentBase() {
    /** Axis line width in dp. */
    var axisLineWidth = 1f
    var axisLineColor = Color.GRAY
    /** Stored only: no labels are drawn. */
    var valueFormatter: ValueFormatter? = null
    fun setDrawGridLines(enabled: Boolean) {}
    fun setLabelCount(count: Int, force: Boolean) {}
}
